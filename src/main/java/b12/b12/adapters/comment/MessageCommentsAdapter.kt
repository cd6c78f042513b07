/*
 * Shows a list of comments in a RecyclerView, picking one of two row layouts by whether the
 * comment is the user's own. Each row shows an avatar, a humanized time, and either the body with
 * a grid of attachments or a struck-through deleted notice. The row layout is chosen by
 * getItemViewType, inflated in onCreateViewHolder, and filled in onBindViewHolder. updateData
 * swaps the list and rebinds every row, and long clicks on rows that are not deleted go to the
 * caller's callback.
 */
package b12.b12.adapters.comment

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import b12.b12.R
import b12.b12.activities.attachment.AttachmentsActivity
import b12.b12.adapters.attachment.AttachmentsAdapter
import b12.b12.main.helpers.Extensions.Companion.humanizedDate
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.comment.Comment

import com.google.gson.Gson
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The user's own comments use profilePicture as the avatar and all others use tenantLogo; context
 * supplies the deleted-comment string and the attachment grid's layout manager.
 */
class MessageCommentsAdapter(
    private val context: Context,
    private var comments: List<Comment>,
    private var tenantLogo: String?,
    private var profilePicture: String?,
    private val longClickListener: (Comment) -> Unit
) : RecyclerView.Adapter<MessageCommentsAdapter.ViewHolder>() {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    companion object {
        const val COMMENT_MINE = 0
        const val COMMENT_NOT_MINE = 1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // getItemViewType only returns these two codes, so the else branch, which uses the "mine"
        // layout, is a fallback that is never reached from this class.
        when (viewType) {
            COMMENT_MINE -> {
                return ViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_comment_mine,
                        parent,
                        false
                    )
                )
            }
            COMMENT_NOT_MINE -> {
                return ViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_comment_not_mine,
                        parent,
                        false
                    )
                )
            }
            else -> {
                return ViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_comment_mine,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a comment with isUserComment true gets type 0 and the item_comment_mine
        // layout.
        return if (comments[position].isUserComment) {
            COMMENT_MINE
        } else {
            COMMENT_NOT_MINE
        }
    }

    override fun getItemCount(): Int = comments.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        notNull(comments[position]) { comment ->
            Picasso.get()
                .load(if (comment.isUserComment) profilePicture else tenantLogo)
                .placeholder(R.drawable.ic_profile_placeholder)
                .into(holder.ivImage)
            holder.txtTime.text = comment.creationTime.humanizedDate()
            if (comment.isUserDeleted) {
                holder.txtMessage.text = context.getString(R.string.deleted_comment)
                holder.txtMessage.isVisible = true
                // Holders are recycled, so the strike flag is ORed in here and cleared with AND of
                // its inverse in the other branch; otherwise a row that once showed a deleted
                // comment would stay struck through.
                holder.txtMessage.paintFlags = holder.txtMessage.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Deleted comments hide attachments and get no long-click listener; one set when
                // this holder showed another comment is removed.
                holder.rvAttachments.visibility = View.GONE
                holder.itemView.setOnLongClickListener(null)
            } else {
                holder.txtMessage.text = comment.commentBody
                holder.txtMessage.paintFlags = holder.txtMessage.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                // The body is hidden when it is null or blank, for example when a comment carries
                // only attachments.
                holder.txtMessage.isVisible = !comment.commentBody.isNullOrBlank()
                if (comment.attachments?.isNotEmpty() == true) {
                    holder.rvAttachments.apply {
                        // The click callback receives an attachment position, which is passed
                        // along with the whole list as JSON so AttachmentsActivity can show that
                        // item.
                        adapter = AttachmentsAdapter(comment.attachments) {
                            this.context.startActivity(
                                Intent(this.context, AttachmentsActivity::class.java)
                                    .putExtra("attachment_position", it)
                                    .putExtra("attachments", Gson().toJson(comment.attachments))
                            )
                        }
                        // A new adapter and a two-column grid are built on every bind, so a
                        // recycled holder never keeps another comment's attachments.
                        layoutManager =
                            GridLayoutManager(this@MessageCommentsAdapter.context, 2).apply {
                                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                    override fun getSpanSize(position: Int): Int {
                                        return when {
                                            // A lone attachment spans both columns. With more than
                                            // one, each takes a single column, so three
                                            // attachments lay out as two and then one.
                                            comment.attachments.size == 1 -> 2
                                            else -> 1
                                        }
                                    }
                                }
                            }
                    }
                    holder.rvAttachments.visibility = View.VISIBLE
                } else {
                    // A null or empty attachment list hides the grid.
                    holder.rvAttachments.visibility = View.GONE
                }
                holder.itemView.setOnLongClickListener {
                    longClickListener(comment)
                    // Returning true consumes the long click so no further click handling runs.
                    return@setOnLongClickListener true
                }
            }
        }
    }

    fun updateData(comments: List<Comment>) {
        this.comments = comments
        // Every row is rebound and its view type is evaluated again, because no finer change
        // notification is sent.
        notifyDataSetChanged()
    }

    /**
     * Both row layouts must contain all four ids, because either one is inflated into this same
     * holder.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTime: TextView = itemView.findViewById(R.id.txt_time)
        val txtMessage: TextView = itemView.findViewById(R.id.txt_message)
        val rvAttachments: RecyclerView = itemView.findViewById(R.id.rv_attachments)
        val ivImage: CircleImageView = itemView.findViewById(R.id.iv_image)
    }
}
