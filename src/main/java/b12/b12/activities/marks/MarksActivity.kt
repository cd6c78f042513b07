/*
 * Shows one student's marks for one subject and term, using the request keys passed in through the
 * launching intent. onCreate sets the toolbar title and back action, then calls getChildMarks,
 * which shows the loading view while Api.getChildMarks runs. On success the callback passes the
 * list to setupViews, which binds the group adapter and shows the empty view when the list has no
 * items. On failure a dialog closes the screen once dismissed.
 */
package b12.b12.activities.marks

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.adapters.marks.ChildMarkGroupsAdapter
import b12.b12.databinding.ActivityMarksBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Utils
import b12.b12.models.marks.ChildMarks

class MarksActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMarksBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarksBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = intent.getStringExtra("title")

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Missing extras fall back to an empty tenant id and zero ids, so the request is still
        // sent instead of the screen stopping here.
        getChildMarks(
            intent.getStringExtra("tenant_id") ?: "",
            intent.getLongExtra("tenant_user_id", 0),
            intent.getLongExtra("student_id", 0),
            intent.getLongExtra("subject_id", 0),
            intent.getLongExtra("term_id", 0)
        )
    }

    private fun setupViews(marks: List<ChildMarks>) {
        binding.rvMarks.adapter = ChildMarkGroupsAdapter(marks)
        // The placeholder appears only for an empty list, which keeps a successful but empty reply
        // apart from a failed one, which gets the error dialog instead.
        binding.nothingToShowView.root.visibility = if (marks.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun getChildMarks(
        originTenantId: String,
        tenantUserId: Long,
        studentId: Long,
        subjectId: Long,
        termId: Long
    ) {
        binding.loadingView.root.visibility = View.VISIBLE
        Api.getChildMarks(
            this,
            originTenantId,
            tenantUserId,
            studentId,
            subjectId,
            termId,
        ) { success, data ->
            binding.loadingView.root.visibility = View.GONE

            if (success) {
                // A successful reply with null data is treated as an empty list, so it shows the
                // placeholder.
                setupViews(data ?: listOf())
            } else {
                Utils.showDialog(
                    this@MarksActivity,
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
