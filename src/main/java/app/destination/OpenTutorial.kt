package app.destination

// 튜토리얼 화면을 여는 액션
data class OpenTutorial(
    val controlFlow: String,
) : FlowActionSource
