package app.destination

// 웹뷰 화면을 여는 액션
data class OpenWebView(
    val link: String,
    val title: String,
) : FlowActionSource
