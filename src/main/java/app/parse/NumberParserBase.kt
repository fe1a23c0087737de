package app.parse

/**
 * Base of the string helpers (NumberParser, StringsKt); it adds no members of its own.
 */
abstract class NumberParserBase
