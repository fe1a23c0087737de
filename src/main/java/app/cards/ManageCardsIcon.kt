package app.cards

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The end of the wallet's manage-cards button: the card that pays ([paymentMethodInfo], e.g.
 * "Visa 4242", when known) and the card icon (drawable ic_card_brand).
 */
@Composable
fun ManageCardsIcon(paymentMethodInfo: String?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (!paymentMethodInfo.isNullOrEmpty()) {
            Text(paymentMethodInfo, fontSize = 12.sp)
        }
        Icon(painterResource(0x7f080090), contentDescription = null, modifier = Modifier.size(24.dp))
    }
}
