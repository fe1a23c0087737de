package dropdown

/** One entry of a single-choice dropdown: its [label] and drawable [icon]. */
data class DropdownChoice(val label: String, val icon: Int)
