package app.destination

import tormevan.rider.data.user.User

// 채팅 화면으로 이동 액션
data class OpenChat(
    val user: User,
) : FlowActionSource
