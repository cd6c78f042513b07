package b12.b12

import b12.stubs.server.StubServer

import java.io.File

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): starts the stand-in server, opens the app from its launcher
 * intent as a person would (Application, then MainActivity), lets it run against the server, then
 * prints the screen it shows with its texts and saves a PNG of it to target/start/screen.png.
 * -Dnotification_type=, -Dmessage_id= and -Dtenant_id= open it as a tapped notification does
 * (with -Dsigned_in=true); -Dport= picks the server's port.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartApp {
    @Test fun start() {
        // Port 0 lets the system pick a free port.
        StubServer.start(System.getProperty("port")?.toInt() ?: 0)
        // There is no ServerRule here, so the device is prepared by hand.
        prepareDevice()
        // Each run starts on a fresh device: -Dsigned_in=true signs the seeded parent in first, as a
        // person who gets notifications is.
        if (System.getProperty("signed_in") == "true") signIn()
        // The launcher Intent opens MainActivity the way a tap on the app icon does.
        val intent = context().packageManager.getLaunchIntentForPackage(context().packageName)!!
        // The extras are typed Int and Long, the types the app reads them as.
        System.getProperty("notification_type")?.let { intent.putExtra("notification_type", it.toInt()) }
        System.getProperty("message_id")?.let { intent.putExtra("message_id", it.toLong()) }
        System.getProperty("tenant_id")?.let { intent.putExtra("tenant_id", it.toInt()) }
        // Follows every screen the app starts until it settles.
        val screen = follow(launch(intent))
        println("Screen: ${screen.javaClass.simpleName}")
        texts(screen).forEach { println("  $it") }
        val png = File("target/start/screen.png")
        savePng(screen, png)
        println("Saved: ${png.absolutePath}")
    }
}
