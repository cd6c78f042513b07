/*
 * Lets the user pick a child, then a subject, then a term, and then opens MarksActivity for that
 * choice. onCreate finds the subscription for the selected tenant in the stored profile, and only
 * if one exists does getConfigs load the children with their subjects. setupViews then fills the
 * child spinner, or shows a dialog that closes the screen when there are no children. Each
 * spinner's listener builds the next spinner from the picked item. The three selected fields carry
 * the choice to validateAndContinue, which passes it on as intent extras.
 */
package b12.b12.activities.marks

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.databinding.ActivityMarksConfigBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.main.helpers.adapter
import b12.b12.main.helpers.setOnItemSelectedListener
import b12.b12.models.marks.StudentSubject
import b12.b12.models.marks.TenantSubject
import b12.b12.models.marks.Term
import b12.b12.models.user.Subscription
import com.jaredrummler.materialspinner.MaterialSpinner
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter

class MarksConfigActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMarksConfigBinding
    /**
     * Stays null when the stored profile has no subscription for the selected tenant; in that case
     * getConfigs is never called and nothing is loaded.
     */
    private var subscription: Subscription? = null
    /**
     * Set only from a successful getConfigs reply; if it is null or empty, setupViews shows the
     * error dialog instead of the spinners.
     */
    private var configs: List<StudentSubject>? = null
    private var selectedChild: StudentSubject? = null
    private var selectedSubject: TenantSubject? = null
    private var selectedTerm: Term? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarksConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        subscription =
            LocalPreferences.getProfileInfo(this)?.mainProfile?.tenantSubscriptions?.find {
                it.tenantId == LocalPreferences.getSelectedTenantId(this)
            }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        subscription.notNull {
            getConfigs(it.originalTenantId, it.tenantSubscriptionUserId)
        }
    }

    private fun setupViews() {
        if (!configs.isNullOrEmpty()) {
            binding.spChild.adapter = MaterialSpinnerAdapter(this, configs)

            // Picking a child rebuilds the subject spinner and hides the term spinner, and clears
            // the subject and term picked for the child before.
            binding.spChild.setOnItemSelectedListener<StudentSubject> { view, position, id, child ->
                selectedChild = child
                // These resets keep validateAndContinue from sending a subject or term that
                // belongs to the previously picked child.
                selectedSubject = null
                selectedTerm = null
                binding.spSubject.adapter = MaterialSpinnerAdapter(this, child.subjects ?: listOf())

                binding.spSubject.setOnItemSelectedListener<TenantSubject> { view, position, id, subject ->
                    selectedSubject = subject
                    // Without this reset, a term picked under the previous subject would pass
                    // validation alongside the new subject's id.
                    selectedTerm = null
                    binding.spTerm.adapter = MaterialSpinnerAdapter(this, subject.terms ?: listOf())

                    binding.spTerm.setOnItemSelectedListener<Term> { view, position, id, term ->
                        selectedTerm = term
                    }

                    binding.spTerm.visibility = View.VISIBLE
                }

                binding.spSubject.visibility = View.VISIBLE
                // The term spinner stays hidden until a subject is picked for this child, because
                // its adapter still holds the terms of the previous subject.
                binding.spTerm.visibility = View.GONE
            }

            binding.spChild.visibility = View.VISIBLE
            binding.btnSubmit.visibility = View.VISIBLE
            binding.btnSubmit.setOnClickListener { validateAndContinue() }

        } else {
            Utils.showDialog(
                this,
                getString(R.string.error),
                getString(R.string.dont_have_student_in_tenant),
                null, null,
                getString(R.string.ok)
            ) { _, _ ->
                finish()
            }
        }
    }

    /**
     * Checks the picks in the order child, subject, term and shows a toast only for the first one
     * missing, so each tap gives at most one message. Once all three are set, it starts
     * MarksActivity, whose onCreate reads these same extra keys.
     */
    private fun validateAndContinue() {
        if (selectedChild == null) {
            Toast.makeText(this, getString(R.string.select_child), Toast.LENGTH_SHORT).show()
            return
        }

        if (selectedSubject == null) {
            Toast.makeText(this, getString(R.string.please_select_subject), Toast.LENGTH_SHORT)
                .show()
            return
        }

        if (selectedTerm == null) {
            Toast.makeText(this, getString(R.string.please_select_term), Toast.LENGTH_SHORT).show()
            return
        }

        val marksIntent = Intent(this, MarksActivity::class.java)
            .putExtra("tenant_id", subscription?.originalTenantId)
            .putExtra("tenant_user_id", subscription?.tenantSubscriptionUserId)
            .putExtra("student_id", selectedChild?.studentId)
            .putExtra("subject_id", selectedSubject?.subjectId)
            .putExtra("term_id", selectedTerm?.termId)
            .putExtra("title", selectedSubject?.subjectName)

        startActivity(marksIntent)
    }

    private fun getConfigs(originTenantId: String, tenantUserId: Long) {
        binding.loadingView.root.visibility = View.VISIBLE
        Api.getStudentsAndSubjects(this, originTenantId, tenantUserId) { success, data ->
            binding.loadingView.root.visibility = View.GONE

            if (success) {
                // Stored before setupViews is called, because setupViews reads this field rather
                // than taking a parameter.
                configs = data
                setupViews()
            } else {
                Utils.showDialog(
                    this,
                    getString(R.string.error),
                    getString(R.string.something_went_wrong),
                    null, null,
                    getString(R.string.ok)
                ) { _, _ ->
                    finish()
                }
            }
        }
    }
}
