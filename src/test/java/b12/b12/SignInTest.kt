package b12.b12

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import b12.b12.activities.home.HomeActivity
import b12.b12.activities.home.WelcomeActivity
import b12.b12.activities.login.CodeVerificationActivity
import b12.b12.activities.login.CountryActivity
import b12.b12.activities.login.EmailLoginActivity
import b12.b12.activities.login.NumberLoginActivity
import b12.b12.activities.login.TermsAndConditionsActivity
import b12.b12.activities.profile.CreateEditProfileActivity
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.LocalPreferences
import b12.b12.models.country.Country
import b12.stubs.server.StubServer

import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import java.io.File

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sign-in jobs: country, phone or e-mail login, code and terms, welcome, and the profile form. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class SignInTest {
    /**
     * The rule starts the server and points the app at it; every test that reaches Api needs it.
     */
    @get:Rule val server = ServerRule()

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.shows(id: Int) = findViewById<View>(id).isShown
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Takes the record off, so a second call sees the next one or null.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    /** The country screen with its list loaded, Jordan (SMS) picked, or the United Arab Emirates (e-mail only). */
    private fun countryScreen(sms: Boolean = true): Activity {
        val country = launch(CountryActivity::class.java) as CountryActivity
        val spinner = country.findViewById<Spinner>(R.id.sp_countries)
        // The countries come from the server, so the adapter is empty until it answers.
        idleUntil { spinner.adapter != null }
        // Index 0 is Jordan and 1 the United Arab Emirates, in the server's order.
        spinner.setSelection(if (sms) 0 else 1, false)
        // selectedCountry is set by the spinner's listener through the looper, not at once.
        idleUntil { country.selectedCountry?.code == if (sms) "JO" else "AE" }
        return country
    }

    private fun codeScreen(login: String): Activity {
        // A login with '@' goes the e-mail way, any other the phone way.
        val sms = '@' !in login
        val screen = countryScreen(sms).apply { click(R.id.btn_next) }.let { follow(it) }
        // The phone field takes the number without its dial code: "962790000001" becomes
        // "790000001". An e-mail is left as it is.
        screen.type(if (sms) R.id.et_phoneNumber else R.id.et_email, login.removePrefix("962"))
        screen.click(R.id.btn_next)
        return follow(screen)
    }

    /** Types the code as a person does, digit by digit (the field sends it on the 4th). */
    private fun enterCode(code: Activity, digits: String) {
        val field = code.findViewById<EditText>(R.id.et_code)
        // Cleared first so a retry does not add to the earlier digits.
        field.setText("")
        digits.forEach { field.append(it.toString()) }
    }

    /** Answers the code screen with what the terms screen (launched for result) set on a button tap. */
    private fun termsAnswer(code: Activity, button: Int): Activity {
        val terms = follow(code)
        // The terms come from the app's assets.
        assertEquals("file:///android_asset/terms.html", shadowOf(terms.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        terms.click(button)
        assertTrue(terms.isFinishing)
        // Robolectric does not hand a finished activity's result to its caller, so the terms'
        // result code is passed to the code screen here, matched by the Intent it started.
        shadowOf(code).receiveResult(Intent(code, TermsAndConditionsActivity::class.java), shadowOf(terms).resultCode, null)
        return terms
    }

    /**
     * Read from the server, not from the local cache.
     */
    private fun serverProfile() = await { done -> Api.getProfile(context()) { _, p -> done(p!!.mainProfile) } }

    @Test fun chooseCountryClearsStoredDataListsSignInCountriesAndOpensTheirLogin() {
        // Signed in first, so the test can see the country screen clear the stored session.
        signIn()
        val country = countryScreen(sms = false)
        assertNull(LocalPreferences.getAccessToken(country))
        val spinner = country.findViewById<Spinner>(R.id.sp_countries)
        // Oman has neither sign-in way, so it is not offered
        assertEquals(listOf("Jordan", "United Arab Emirates"), (0 until spinner.count).map { (spinner.adapter.getItem(it) as Country).name })
        country.click(R.id.btn_next)
        assertTrue(follow(country) is EmailLoginActivity)
    }

    @Test fun phoneLoginShowsTheDialCodeSendsTheNumberAndOpensTheCodeScreen() {
        val number = countryScreen().apply { click(R.id.btn_next) }.let { follow(it) }
        assertTrue(texts(number).containsAll(listOf("+962", "Sign in with e-mail instead")))
        number.type(R.id.et_phoneNumber, "790000001")
        number.click(R.id.btn_next)
        val code = follow(number)
        assertTrue(code is CodeVerificationActivity)
        assertTrue(texts(code).containsAll(listOf("Enter the code we sent by SMS to", PARENT_PHONE)))
        // The server issued a code for the full number, dial code included.
        assertNotNull(StubServer.code(PARENT_PHONE))
        number.click(R.id.btn_emailLogin)
        assertEquals(EmailLoginActivity::class.java.name, nextStarted())
        // Switching to e-mail closes the number screen.
        assertTrue(number.isFinishing)
    }

    @Test fun aCountryWithoutEmailSignInHasNoEmailButton() {
        val jordan = await { done -> Api.getCountries { _, list -> done(list!!.first()) } }
        // The screen takes its country as a JSON extra.
        val number = launch(NumberLoginActivity::class.java) { putExtra("country", Gson().toJson(jordan.copy(isEmailAuthenticationEnabled = false))) }
        assertFalse(number.shows(R.id.btn_emailLogin))
    }

    @Test fun emailLoginChecksTheAddressSendsItAndOpensTheCodeScreen() {
        val email = countryScreen(sms = false).apply { click(R.id.btn_next) }.let { follow(it) }
        // A malformed address and one the server does not know get the same toast.
        for (wrong in listOf("huda.haddad@", "nobody@example.com")) {
            email.type(R.id.et_email, wrong)
            email.click(R.id.btn_next)
            // The second check is the server's, so the test waits for the loading view to go.
            idleUntil { !email.shows(R.id.loadingView) }
            assertEquals("Invalid e-mail address", toast())
            assertNull(nextStarted())
        }
        email.type(R.id.et_email, PARENT_EMAIL)
        email.click(R.id.btn_next)
        val code = follow(email)
        assertTrue(texts(code).containsAll(listOf("Enter the code we sent to your e-mail address", PARENT_EMAIL)))
        assertNotNull(StubServer.code(PARENT_EMAIL))
    }

    @Test fun theCodeThenAcceptedTermsStoreTheSessionAndOpenWelcome() {
        val code = codeScreen(PARENT_PHONE)
        val right = StubServer.code(PARENT_PHONE)!!
        // The wrong code always differs from the right one: "1111" when the right one is "0000",
        // "0000" otherwise.
        enterCode(code, if (right == "0000") "1111" else "0000")
        // The toast comes only after the server answers.
        idleUntil { toast() != null }
        assertEquals("Invalid code", toast())
        assertNull(nextStarted())
        enterCode(code, right)
        termsAnswer(code, R.id.btn_accept)
        assertTrue(LocalPreferences.getAccessTokenExpiry(code)!! > System.currentTimeMillis()) // an hour's token
        assertNotNull(LocalPreferences.getRefreshToken(code))
        assertEquals("Huda", serverProfile().firstName)
        // Accepting the terms starts Welcome and closes the code screen.
        val welcome = follow(code)
        assertTrue(welcome is WelcomeActivity)
        assertTrue(code.isFinishing)
    }

    @Test fun rejectingTheTermsStoresNothingAndLeaves() {
        val code = codeScreen(PARENT_EMAIL)
        enterCode(code, StubServer.code(PARENT_EMAIL)!!)
        termsAnswer(code, R.id.btn_reject)
        assertNull(LocalPreferences.getAccessToken(code))
        assertNull(nextStarted())
    }

    @Test fun welcomeLoadsTheProfileThenOpensTheProfileScreen() {
        signIn()
        // Only the bare token is kept, and the cached profile is cleared, so Welcome has to load
        // the profile from the server.
        val token = LocalPreferences.getAccessToken(context())!!.removePrefix("Bearer ")
        LocalPreferences.clearSharedPreferences(context())
        LocalPreferences.saveAccessToken(context(), token)
        val welcome = launch(WelcomeActivity::class.java)
        idleUntil { LocalPreferences.getProfileInfo(welcome) != null }
        welcome.click(R.id.btn_next)
        val profile = follow(welcome)
        assertTrue(profile is CreateEditProfileActivity)
        assertTrue(texts(profile).containsAll(listOf("Huda", "Haddad", PARENT_EMAIL)))
        // A profile reached from Welcome has no back arrow.
        assertNull(profile.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).navigationIcon)
    }

    @Test fun welcomeWithoutAProfileGoesHome() {
        // Nothing is signed in, so no profile is cached.
        val welcome = launch(WelcomeActivity::class.java)
        welcome.click(R.id.btn_next)
        assertEquals(HomeActivity::class.java.name, nextStarted())
    }

    /** In St John's (UTC-3:30) a day slips both ways: west of UTC, and half an hour off the hour. */
    @Test fun profileEditSavesEveryFieldAndThePhotoAtOnce() {
        inZone("America/St_Johns") {
            editProfile()
        }
    }

    private fun editProfile() {
        signIn()
        val p = launch(WelcomeActivity::class.java).apply { click(R.id.btn_next) }.let { follow(it) } as AppCompatActivity
        // This reveals the remaining fields, filled from the seed.
        p.click(R.id.btn_other)
        assertTrue(texts(p).containsAll(listOf("Sami", "12/04/1986", "JO")))
        p.type(R.id.et_firstName, "Hoda")
        p.type(R.id.et_lastName, "Nasser")
        p.type(R.id.et_email, "hoda@example.com")
        p.click(R.id.radio_male)

        p.click(R.id.et_nationality)
        // The nationalities are listed in an AlertDialog.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val egypt = (0 until list.count).first { list.adapter.getItem(it) == "Egypt" }
        list.performItemClick(null, egypt, egypt.toLong())

        p.click(R.id.et_dateOfBirth)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = p.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single().requireDialog().window!!.decorView
        // Switches the picker to text input so a date can be typed.
        picker.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        // Typed month first; the form shows it day first as "05/03/1987", and it is saved as
        // midnight UTC "1987-03-05T00:00:00Z", even in St John's.
        picker.findViewById<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date).editText!!.setText("03/05/1987")
        picker.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(texts(p).containsAll(listOf("05/03/1987", "EG")))

        val photo = File(p.cacheDir, "me.png")
        // An 8×8 red PNG in cacheDir, so the app's FileProvider can serve it.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        p.click(R.id.btn_choosePic)
        val chooser = shadowOf(p).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Answers the chooser with a content Uri, as a gallery app would.
        shadowOf(p).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(p, "b12.b12.provider", photo)))
        val picture = p.findViewById<ImageView>(R.id.iv_picture)
        // Picasso hands results over after a 200 ms pause, on the looper clock
        idleUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); (picture.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.RED }

        p.click(R.id.btn_save)
        // Saving waits on the server before the screen closes.
        idleUntil { p.isFinishing }
        assertEquals(HomeActivity::class.java.name, nextStarted())
        val saved = serverProfile()
        // Male is saved as 1, and Egypt by a numeric code, not "EG".
        assertEquals(listOf("Hoda", "Nasser", "hoda@example.com", "1987-03-05T00:00:00Z", 1, "818"),
            listOf(saved.firstName, saved.familyName, saved.email, saved.birthdate, saved.gender, saved.nationalityIso))
        // The server keeps the uploaded bytes exactly.
        assertArrayEquals(photo.readBytes(), java.net.URL(saved.profilePictureUrl).readBytes())
    }

    @Test fun aChildsProfileWithoutAnEmailSaves() {
        val omar = signIn().subProfiles.first { it.firstName == "Omar" }
        val p = launch(CreateEditProfileActivity::class.java) { putExtra("profile", Gson().toJson(omar)) }
        p.type(R.id.et_firstName, "Omer")
        p.click(R.id.btn_save)
        idleUntil { p.isFinishing }
        // A child's profile saves without an e-mail.
        assertEquals("Omer", await { done -> Api.getProfile(context()) { _, r -> done(r!!.subProfiles.first { it.id == omar.id }.firstName) } })
    }

    @Test fun saveChecksTheNamesAndTheEmailFirst() {
        val before = signIn().mainProfile
        val p = launch(CreateEditProfileActivity::class.java) { putExtra("profile", Gson().toJson(before)) }
        val checks = listOf(R.id.et_firstName to "The first name is required", R.id.et_lastName to "The family name is required",
            R.id.et_email to "Invalid e-mail address")
        for ((field, error) in checks) {
            // A single space counts as an empty name, and "hoda@" is not a valid address.
            p.type(field, if (field == R.id.et_email) "hoda@" else " ")
            p.click(R.id.btn_save)
            assertEquals(error, p.findViewById<TextView>(field).error?.toString())
            // Each field is reset to a valid value so the next check is the one that fails; an
            // empty e-mail passes.
            p.type(field, if (field == R.id.et_email) "" else "Hoda")
        }
        assertFalse(p.isFinishing)
        // No failed check sent anything.
        assertEquals(before, serverProfile())
    }
}
