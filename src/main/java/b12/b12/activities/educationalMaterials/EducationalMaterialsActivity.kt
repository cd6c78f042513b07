/*
 * Lets the user pick a child and then one of that child's subjects, and lists the educational
 * materials for that pair. onCreate finds the subscription for the selected tenant and, if one
 * exists, loads the children-and-subjects configuration. setupViews fills the child spinner from
 * it. Choosing a child fills the subject spinner, and choosing a subject requests the materials.
 * The nullable fields carry the state, and they are filled in that order before any materials
 * request. A failed request or an empty configuration shows an error dialog whose button closes
 * the activity.
 */
package b12.b12.activities.educationalMaterials

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.adapters.educationalMaterials.EducationalMaterialsAdapter
import b12.b12.databinding.ActivityEducationalMaterialsBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.marks.StudentSubject
import b12.b12.models.marks.TenantSubject
import b12.b12.models.materials.EducationalMaterial
import b12.b12.models.user.Subscription
import com.jaredrummler.materialspinner.MaterialSpinner
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter

class EducationalMaterialsActivity: AppCompatActivity() {

	private lateinit var binding: ActivityEducationalMaterialsBinding
	private var configs: List<StudentSubject>? = null
	private var selectedChild: StudentSubject? = null
	private var selectedSubject: TenantSubject? = null
	private var subscription: Subscription? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityEducationalMaterialsBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Subscription of the tenant currently selected in the preferences
		subscription = LocalPreferences.getProfileInfo(this)?.mainProfile?.tenantSubscriptions?.firstOrNull {
			it.tenantId == LocalPreferences.getSelectedTenantId(this)
		}
		binding.toolbar.setNavigationOnClickListener {
			finish()
		}

		// When no subscription matches the selected tenant, no request is made and the spinners
		// are never filled.
		subscription.notNull {
			getConfigs(it.originalTenantId, it.tenantSubscriptionUserId)
		}
	}

	private fun setupViews() = with(binding) {
		if (!configs.isNullOrEmpty()) {
			spChild.setAdapter(MaterialSpinnerAdapter(this@EducationalMaterialsActivity, configs))
			// Each child selection installs a new subject adapter and listener. selectedSubject
			// keeps the previous child's subject until a new subject is picked, and the shown
			// materials are not reloaded.
			spChild.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<StudentSubject> { _, _, _, child ->
				selectedChild = child
				spSubject.setAdapter(MaterialSpinnerAdapter(this@EducationalMaterialsActivity, child.subjects ?: arrayListOf()))
				spSubject.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<TenantSubject> { _, _, _, subject ->
					selectedSubject = subject
					// By this point subscription, selectedChild and selectedSubject are all set,
					// so the non-null assertions in getEducationalMaterials hold.
					getEducationalMaterials()
				})
				spSubject.visibility = VISIBLE
			})
			spChild.visibility = VISIBLE
		} else {
			Utils.showDialog(
					context = this@EducationalMaterialsActivity,
					title = getString(R.string.error),
					message = getString(R.string.dont_have_student_in_tenant),
					positiveButton = null, positiveButtonListener = null, negativeButton = getString(R.string.ok),
			) { _, _ ->
				finish()
			}
		}
	}

	private fun setupAdapter(materials: List<EducationalMaterial>) = with(binding) {
		rvMaterials.run {
			adapter = EducationalMaterialsAdapter(context, materials)
		}
		// An empty result still installs an empty adapter, so the placeholder appears in place of
		// the old list.
		nothingToShowView.root.visibility = if (materials.isEmpty()) VISIBLE else GONE
	}

	private fun getEducationalMaterials() = with(binding) {
		loadingView.root.visibility = VISIBLE
		// Null student or subject ids are sent as 0.
		Api.getEducationalMaterials(
				context = this@EducationalMaterialsActivity,
				originTenantId = subscription!!.originalTenantId,
				studentId = selectedChild!!.studentId ?: 0L,
				subjectId = selectedSubject!!.subjectId ?: 0L,
		) { success, materials ->
			loadingView.root.visibility = GONE
			if (success) {
				// A successful response with null materials is treated as an empty list, which
				// shows the nothing-to-show view.
				setupAdapter(materials ?: arrayListOf())
			} else {
				Utils.showDialog(
						context = this@EducationalMaterialsActivity,
						title = getString(R.string.error),
						message = getString(R.string.something_went_wrong),
						positiveButton = null, positiveButtonListener = null, negativeButton = getString(R.string.ok),
				) { _, _ ->
					finish()
				}
			}
		}
	}

	/**
	 * The loading view stays visible until the callback runs, whatever the result.
	 */
	private fun getConfigs(originTenantId: String, tenantUserId: Long) {
		binding.loadingView.root.visibility = VISIBLE
		Api.getStudentsAndSubjects(this, originTenantId, tenantUserId) { success, list ->
			binding.loadingView.root.visibility = GONE
			if (success) {
				// configs is stored before setupViews reads it. A null or empty list there leads
				// to the no-student dialog, not the generic error.
				configs = list
				setupViews()
			} else {
				Utils.showDialog(
						context = this,
						title = getString(R.string.error),
						message = getString(R.string.something_went_wrong),
						positiveButton = null, positiveButtonListener = null, negativeButton = getString(R.string.ok),
				) { _, _ ->
					finish()
				}
			}
		}
	}
}
