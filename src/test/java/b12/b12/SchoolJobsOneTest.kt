package b12.b12

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton

import b12.b12.activities.attachment.AttachmentsActivity
import b12.b12.activities.educationalApps.EducationalAppsActivity
import b12.b12.activities.educationalMaterials.EducationalMaterialsActivity
import b12.b12.activities.marks.MarksActivity
import b12.b12.activities.msTeams.TeamsCredentialsActivity
import b12.b12.activities.preferences.TenantPreferencesActivity
import b12.b12.activities.tenant.TenantAcademicOptionsActivity
import b12.b12.activities.weeklyPlans.WeeklyPlanActivity
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.LocalPreferences
import b12.stubs.server.StubServer

import com.google.android.material.tabs.TabLayout
import com.jaredrummler.materialspinner.MaterialSpinner

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The school's jobs of issue 11: preferences, academic options, marks, assignments, materials, weekly plans, apps, Teams. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class SchoolJobsOneTest {
    /**
     * The rule reloads the server's seed before each test, so every test starts from the same
     * parent, children and settings.
     */
    @get:Rule val server = ServerRule()

    /** Signed in, the school chosen, its option tapped: the option's Intent carries no extras. */
    private fun open(type: Class<out Activity>): Activity {
        signIn()
        // The chosen school is stored before launch because the option's Intent carries no extras
        // to name it.
        LocalPreferences.saveSelectedTenantId(context(), 1)
        return follow(launch(type))
    }

    private fun academic(option: String): Activity {
        val options = open(TenantAcademicOptionsActivity::class.java)
        // The title comes first in texts and each option row shows one text, so "Marks" at texts
        // index 1 is row 0.
        row(options, R.id.rv_tenantOptions, texts(options).indexOf(option) - 1).performClick()
        return follow(options)
    }

    /** Picks [text] from the spinner [spinner] on [a], then lets the screen load what it asks for. */
    private fun choose(a: Activity, spinner: Int, text: String): Activity {
        // Fails when the spinner's list did not pop up, since the pick would then not be one a
        // person could make.
        assertTrue(pick(a.findViewById<MaterialSpinner>(spinner), text))
        return follow(a)
    }

    /**
     * Rows 0 to 3 are the General, Academic, Transport and Events switches, in the order their
     * labels show.
     */
    private fun switches(a: Activity) = (0 until 4).map { row(a, R.id.rv_preferences, it) as CompoundButton }

    @Test fun preferencesSaveTheSwitchesAndTheProfileThenShowsThem() {
        val prefs = open(TenantPreferencesActivity::class.java)
        assertEquals(listOf("Preferences", "General", "Academic", "Transport", "Events", "Save"), texts(prefs))
        // The seed starts with Events off.
        assertEquals(listOf(true, true, true, false), switches(prefs).map { it.isChecked })
        assertFalse(switches(prefs)[0].isEnabled) // General is mandatory
        switches(prefs)[2].performClick()
        // After these two taps Academic is off and Events is on, which the rest of the test
        // expects to find saved.
        switches(prefs)[3].performClick()
        prefs.findViewById<View>(R.id.btn_save).performClick()
        follow(prefs)
        assertEquals("Done successfully", ShadowToast.getTextOfLatestToast())
        // On success the screen closes itself.
        assertTrue(prefs.isFinishing)
        // A fresh screen shows the saved switches.
        assertEquals(listOf(true, true, false, true), switches(follow(launch(TenantPreferencesActivity::class.java))).map { it.isChecked })
        // The server keeps them too, not only the local cache.
        val profile = await { done -> Api.getProfile(context()) { _, p -> done(p!!) } }
        assertEquals(listOf(true, true, false, true), profile.subscriptions[0].categoriesPreferences.map { it.isEnabled })
    }

    @Test fun academicOptionsAreThoseTheSchoolsFlagsAllow() {
        assertEquals(listOf("Academic", "Marks", "Assignments", "Educational materials", "Weekly plans"),
            texts(open(TenantAcademicOptionsActivity::class.java)))
        val p = LocalPreferences.getProfileInfo(context())!!
        // Marks and Weekly plans go with their flags, while Assignments and Educational materials
        // stay.
        LocalPreferences.saveProfileInfo(context(), p.copy(subscriptions = p.subscriptions.map { it.copy(isMarksEnabled = false, isWeeklyPlansEnabled = false) }))
        assertEquals(listOf("Academic", "Assignments", "Educational materials"), texts(follow(launch(TenantAcademicOptionsActivity::class.java))))
    }

    @Test fun marksOfAPickedChildSubjectAndTermComeGrouped() {
        val config = academic("Marks")
        choose(config, R.id.sp_child, "Omar Haddad")
        choose(config, R.id.sp_subject, "Mathematics")
        config.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("Please select a term", ShadowToast.getTextOfLatestToast())
        // Nothing is started while the term is missing; started() also takes the record off.
        assertEquals(null, started())
        choose(config, R.id.sp_term, "Term 1")
        config.findViewById<View>(R.id.btn_submit).performClick()
        val marks = follow(config)
        assertTrue(marks is MarksActivity)
        // Marks are grouped by subject, then by kind, each mark followed by its pass mark.
        assertEquals(listOf("Mathematics", "Quizzes", "Quiz 1", "9 / 10", "Pass mark: 5"), texts(marks).take(5))
        assertTrue(texts(marks).containsAll(listOf("Quiz 2", "4 / 10", "Exams", "Midterm", "41 / 50", "Pass mark: 25")))
        savePng(marks, File("target/school1/marks.png"))
        choose(config, R.id.sp_subject, "Science") // the term picked for Mathematics no longer counts, nor later the subject
        config.findViewById<View>(R.id.btn_submit).performClick()
        // Nothing is started: the subject change cleared the term.
        assertEquals(null, started())
        choose(config, R.id.sp_child, "Lina Haddad")
        config.findViewById<View>(R.id.btn_submit).performClick()
        // Changing the child clears the subject as well.
        assertEquals("Please select a subject", ShadowToast.getTextOfLatestToast())
        assertEquals(null, started())
    }

    @Test fun assignmentsOfAChildActiveAndGradedWithTheirAttachments() {
        val list = academic("Assignments")
        val active = texts(list)
        assertTrue(active.containsAll(listOf("Omar Haddad", "Fractions worksheet", "Pages 12 and 13.", "Plant diary", "Attachments")))
        // Only Lina has a late assignment.
        assertFalse("Late" in active)
        row(list, R.id.rv_assignments, 0).findViewById<View>(R.id.btn_open).performClick()
        val viewer = follow(list)
        assertTrue(viewer is AttachmentsActivity)
        assertEquals("fractions-worksheet.txt", texts(viewer)[0])
        // Tab 1 holds the graded assignments, loaded anew, hence the follow.
        list.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        follow(list)
        assertTrue(texts(list).containsAll(listOf("Times tables", "8.5 / 10.0", "Well done.")))
        assertFalse("Fractions worksheet" in texts(list))
        list.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        choose(list, R.id.sp_child, "Lina Haddad")
        assertTrue(texts(list).containsAll(listOf("Read a story", "Spelling list", "Late")))
        assertFalse("Plant diary" in texts(list))
    }

    @Test fun materialsOpenALinkInTheBrowserAndAFileInTheViewer() {
        val screen = academic("Educational materials")
        assertEquals(listOf("Educational materials", "Select a child"), texts(screen))
        choose(screen, R.id.sp_child, "Omar Haddad")
        choose(screen, R.id.sp_subject, "Mathematics")
        assertTrue(texts(screen).containsAll(listOf("Adding fractions", "fractions-worksheet.txt", "Fractions on the web", "fractions-video")))
        // started() is read before any follow, which would drain the record; follow only shows
        // this app's screens, so the browser Intent would be lost.
        row(screen, R.id.rv_materials, 1).findViewById<View>(R.id.btn_open).performClick()
        assertEquals("https://www.example.org/fractions", started().data.toString())
        row(screen, R.id.rv_materials, 0).findViewById<View>(R.id.btn_open).performClick()
        // A file opens in the app's own viewer.
        assertEquals("fractions-worksheet.txt", texts(follow(screen))[0])
        choose(screen, R.id.sp_subject, "Science")
        assertTrue("How seeds grow" in texts(screen))
        choose(screen, R.id.sp_child, "Lina Haddad")
        choose(screen, R.id.sp_subject, "Arabic")
        // Lina has no Arabic materials in the seed.
        assertTrue("Nothing to show" in texts(screen))
    }

    @Test fun weeklyPlansStartAtTheCurrentWeekThenADaysSubjects() {
        val config = academic("Weekly plans")
        // Before a child is picked the week spinner already shows Week 12.
        assertEquals(listOf("Weekly plans", "Select a child", "Week 12"), texts(config))
        choose(config, R.id.sp_child, "Omar Haddad")
        // The title, the child prompt and the week come first; the rest are day rows.
        val days = texts(config).drop(3)
        assertEquals(2, days.size)
        assertTrue(days[0].startsWith("Sunday, ") && days[1].startsWith("Monday, "))
        row(config, R.id.rv_days, 0).performClick()
        val day = follow(config)
        assertTrue(day is WeeklyPlanActivity)
        assertEquals(listOf(days[0], "Mathematics", "Topic", "Adding fractions", "Assignment", "Worksheet pages 12-13", "Notes", "Bring a ruler",
            "Attachment", "Science", "Topic", "How seeds grow"), texts(day))
        savePng(day, File("target/school1/weekly-day.png"))
        row(day, R.id.rv_weeklyPlan, 0).findViewById<View>(R.id.iv_attachment).performClick()
        assertEquals("fractions-worksheet.txt", texts(follow(day))[0])
        choose(config, R.id.sp_week, "Week 11")
        // The child spinner now shows the picked child, and Week 11 has no plans.
        assertEquals(listOf("Weekly plans", "Omar Haddad", "Week 11", "Nothing to show"), texts(config))
    }

    @Test fun educationalAppsShowCredentialsAndWithoutPlayServicesTheOtherLinks() {
        val screen = open(EducationalAppsActivity::class.java)
        choose(screen, R.id.sp_child, "Omar Haddad")
        // The device these tests run on has no Google Play services, so picking a child brings up
        // this dialog.
        assertTrue("B12 won't run without Google Play services, which are not supported by your device." in texts(screen))
        // Dismissing it lets the apps load, which follow waits for.
        press(DialogInterface.BUTTON_POSITIVE)
        follow(screen)
        assertEquals(listOf("Educational apps", "Omar Haddad", "Math Garden", "omar.haddad", "garden-4821", "support@mathgarden.example",
            "Practice arithmetic with games.", "Attachments", "Open", "Download"), texts(screen))
        savePng(screen, File("target/school1/apps.png"))
        val card = row(screen, R.id.rv_apps, 0)
        card.findViewById<View>(R.id.btn_open).performClick()
        assertEquals("https://mathgarden.example/open", started().data.toString())
        card.findViewById<View>(R.id.btn_download).performClick()
        // Without Play services, Download opens the other link rather than a Play Store one.
        assertEquals("https://mathgarden.example/huawei", started().data.toString())
        card.findViewById<View>(R.id.btn_attachments).performClick()
        assertEquals("term-calendar.txt", texts(follow(screen))[0])
        choose(screen, R.id.sp_child, "Lina Haddad")
        // The dialog comes back on each child change.
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("Educational apps", "Lina Haddad", "Story Time", "lina.haddad", "story-1175", "help@storytime.example",
            "Read along in Arabic and English."), texts(follow(screen)))
    }

    @Test fun teamsResetAfterConfirmShowsTheNewPasswordTheServerMade() {
        val screen = open(TeamsCredentialsActivity::class.java)
        assertEquals(listOf("Teams credentials", "Omar Haddad", "E-mail", "omar.haddad@noor-school.example", "Password: Noor-7731", "Reset password",
            "Lina Haddad", "E-mail", "lina.haddad@noor-school.example", "Password: Noor-2264", "Reset password"), texts(screen))
        row(screen, R.id.rv_credentials, 1).findViewById<View>(R.id.btn_reset).performClick()
        // Cancelling leaves the password as it was.
        press(DialogInterface.BUTTON_NEGATIVE)
        follow(screen)
        assertTrue("Password: Noor-2264" in texts(screen))
        row(screen, R.id.rv_credentials, 1).findViewById<View>(R.id.btn_reset).performClick()
        assertTrue("Do you want to reset the password?" in texts(screen))
        press(DialogInterface.BUTTON_POSITIVE)
        follow(screen)
        // Index 9 is Lina's password line: title, then five texts per child; a fresh screen reads
        // what the server now holds.
        val fresh = texts(follow(launch(TeamsCredentialsActivity::class.java)))[9]
        assertTrue(fresh.startsWith("Password: ") && fresh != "Password: Noor-2264")
        // The open screen already shows the new password without a reload.
        assertEquals(fresh, texts(screen)[9])
        assertEquals("Password: Noor-7731", texts(screen)[4])
    }

    @Test fun whenTheServerFailsAnErrorShowsASaveKeepsTheCacheAndOkClosesMaterials() {
        val prefs = open(TenantPreferencesActivity::class.java)
        // Both screens stay alive so each can be driven once the server is down.
        val materials = follow(launch(EducationalMaterialsActivity::class.java))
        choose(materials, R.id.sp_child, "Omar Haddad")
        // Every request fails from here on; the finally restarts the server on the same port, the
        // one the app was pointed at.
        StubServer.stop()
        try {
            switches(prefs)[3].performClick()
            prefs.findViewById<View>(R.id.btn_save).performClick()
            follow(prefs)
            assertTrue("Something went wrong" in texts(prefs))
            assertFalse(prefs.isFinishing)
            // The failed save left the cached Events switch off.
            assertFalse(LocalPreferences.getProfileInfo(context())!!.subscriptions[0].categoriesPreferences[3].isEnabled)
            choose(materials, R.id.sp_subject, "Mathematics")
            assertTrue("Something went wrong" in texts(materials))
            // The error dialog's negative button closes the materials screen.
            press(DialogInterface.BUTTON_NEGATIVE)
            assertTrue(materials.isFinishing)
        } finally {
            StubServer.start()
        }
    }
}
