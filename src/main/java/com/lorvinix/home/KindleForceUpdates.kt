/*
 * Shows a full-screen prompt saying a newer version is needed, with Cancel and OK buttons.
 * onCreate calls GlobalObject.checkScreenCapture, then sets the Compose content built by
 * ShowUpdateScreen. Cancel only closes the activity. OK first tries to open this package in the
 * store app through an amzn: URI, falls back to a web product page when nothing resolves that URI,
 * and then closes the activity. The activity keeps no state of its own between these steps.
 */
package com.lorvinix.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.future.kidcity.R
import com.jalnevia.filmrise.GlobalObject

class KindleForceUpdates : androidx.activity.ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent, so it happens on every creation of the activity, including
        // re-creation after a configuration change, before any UI is drawn.
        GlobalObject.checkScreenCapture()
        setContent {
            ShowUpdateScreen()
        }
    }

    @Composable
    private fun ShowUpdateScreen() {
        // linearGradient with no offsets runs from the top-left corner to the bottom-right, so the
        // background shades diagonally from white into light gray.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.linearGradient(
                        listOf(
                            Color(0xFFFFFFFF),
                            Color(0xFFF3F3F3),
                            Color(0xFFE3E3E3)
                        )
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f, false) caps the logo at the row's leftover width without
                        // forcing it to fill that width. With size(80.dp) the logo stays 80dp
                        // unless the row is too narrow to fit it beside the title column.
                        Image(
                            painter = painterResource(id = R.mipmap.launcher),
                            contentDescription = "Logo",
                            modifier = Modifier
                                .weight(1f, false)
                                .size(80.dp),
                            contentScale = ContentScale.Fit
                        )
                        // Padding on an empty Spacer is applied on both sides, so this leaves a
                        // 16dp gap between the logo and the title.
                        Spacer(modifier = Modifier.padding(8.dp))

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(id = R.string.app_name),
                                fontWeight = FontWeight.Bold,
                                fontSize = 28.sp,
                            )
                            // The version shown is a fixed string and is not read from the
                            // installed package.
                            Text(
                                text = "Version Number: 3.9",
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp,
                            )
                        }
                    }

                    Text(
                        modifier = Modifier
                            .padding(8.dp)
                            .fillMaxWidth(),
                        text = "To use this app, download the latest version",
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Cancel finishes only this activity and opens nothing.
                        Button(
                            onClick = { this@KindleForceUpdates.finish() },
                        ) {
                            Text("Cancel")
                        }
                        // As above, 24dp of padding on each side gives a 48dp gap between the two
                        // buttons.
                        Spacer(modifier = Modifier.padding(24.dp))
                        // finish runs even when the store launch fails, because openAmazonAppstore
                        // catches its own exceptions, so OK always closes this screen.
                        Button(
                            onClick = {
                                openAmazonAppstore()
                                finish()
                            },
                        ) {
                            Text("OK")
                        }
                    }
                }
            }
        }
    }

    /**
     * resolveActivity checks that some installed activity handles the amzn: URI before launching
     * it. Without that check, startActivity would throw, and the catch would skip the https
     * fallback. An exception from the fallback, such as ActivityNotFoundException when no app
     * handles web links, is caught and printed, so the caller never sees a failure.
     */
    private fun openAmazonAppstore() {
        try {
            val amazonStoreIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("amzn://apps/android?p=com.future.kidcity")
                )
            if (amazonStoreIntent.resolveActivity(packageManager) != null) {
                startActivity(amazonStoreIntent)
            } else {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.amazon.com/gp/product/B076X8FKXP")
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
