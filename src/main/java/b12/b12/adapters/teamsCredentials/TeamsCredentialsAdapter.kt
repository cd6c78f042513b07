/*
 * Lists Teams credentials, one row each with name, email and password, and lets the user reset a
 * password from its row. A reset first asks for confirmation; resetPassword then shows the row's
 * progress bar, sends three ids to Api.resetTeamsPassword and hides the bar when the callback
 * arrives. On success the new password is written into the TeamsCredentials object and only that
 * row is rebound; on failure a generic error dialog is shown.
 */
package b12.b12.adapters.teamsCredentials

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import b12.b12.R
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.Utils.Companion.showDialog
import b12.b12.models.user.ResetTeamsPasswordRequest
import b12.b12.models.user.TeamsCredentials
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator

class TeamsCredentialsAdapter(var context: Context, private var credentials: List<TeamsCredentials>) : RecyclerView.Adapter<TeamsCredentialsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_teams_credentials, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = credentials.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        credentials[position].notNull { credential: TeamsCredentials ->
            holder.txtName.text = credential.fullName
            holder.txtEmail.text = credential.emailAddress
            // The password is inserted into the teams_password string resource as its format
            // argument.
            holder.txtPassword.text = context.getString(R.string.teams_password, credential.password)

            holder.btnReset.setOnClickListener {
                // The reset runs only from the yes action; the cancel button gets a null listener,
                // so choosing it changes nothing.
                showDialog(context, context.getString(R.string.are_you_sure), context.getString(R.string.want_to_reset_password), context.getString(R.string.yes), { _, _ ->
                    resetPassword(credential, position, holder.loadingView)
                }, context.getString(R.string.cancel), null)
            }
        }
    }

    private fun resetPassword(credential: TeamsCredentials, position: Int, loadingView: LinearProgressIndicator) {
        loadingView.visibility = View.VISIBLE
        // The request carries childTenantUserId, originTenantId and tenantUserId from the
        // credential, and the callback hides the progress bar before checking the outcome, so the
        // bar clears on success and failure alike.
        Api.resetTeamsPassword(context, ResetTeamsPasswordRequest(credential.childTenantUserId, credential.originTenantId, credential.tenantUserId)) { success, response ->
            loadingView.visibility = View.GONE
            if (success) {
                response?.newPassword.notNull { newPassword ->
                    credential.password = newPassword
                    notifyItemChanged(position)
                }
            } else
                showDialog(context, context.getString(R.string.error), context.getString(R.string.something_went_wrong), null, null, context.getString(R.string.ok), null)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtName: TextView = itemView.findViewById(R.id.txt_name)
        val txtEmail: TextView = itemView.findViewById(R.id.txt_email)
        val txtPassword: TextView = itemView.findViewById(R.id.txt_password)
        val btnReset: MaterialButton = itemView.findViewById(R.id.btn_reset)
        val loadingView: LinearProgressIndicator = itemView.findViewById(R.id.loadingView)
    }
}
