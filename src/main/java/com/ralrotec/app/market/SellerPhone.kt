package com.ralrotec.app.market

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Открывает набор номера продавца в телефонном приложении. */
fun openSellerPhone(context: Context, phone: String) {
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}
