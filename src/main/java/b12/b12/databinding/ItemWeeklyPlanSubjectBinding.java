/*
 * Binds one item_weekly_plan_subject entry: a LinearLayout root holding an attachment icon and ten
 * text views for subject, topic, assignment, exam, notes and attachment, several paired with
 * header views. Both inflate overloads pass their new view to bind, which resolves all eleven
 * children in order before building the binding. Since the constructor is private and bind calls
 * it only after every lookup succeeds, callers can use any field without a null check. A layout
 * missing any id makes bind throw, naming the first id that was absent.
 */
package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

public final class ItemWeeklyPlanSubjectBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot hands callers that type directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final TextView txtAssignment;

  @NonNull
  public final TextView txtAssignmentHeader;

  @NonNull
  public final TextView txtAttachment;

  @NonNull
  public final TextView txtExam;

  @NonNull
  public final TextView txtExamHeader;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtNotesHeader;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtTopic;

  @NonNull
  public final TextView txtTopicHeader;

  /**
   * Parameters follow the same order as the lookups in bind; adding a view means keeping field,
   * parameter and lookup in step.
   */
  private ItemWeeklyPlanSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAttachment, @NonNull TextView txtAssignment,
      @NonNull TextView txtAssignmentHeader, @NonNull TextView txtAttachment,
      @NonNull TextView txtExam, @NonNull TextView txtExamHeader, @NonNull TextView txtNote,
      @NonNull TextView txtNotesHeader, @NonNull TextView txtSubject, @NonNull TextView txtTopic,
      @NonNull TextView txtTopicHeader) {
    this.rootView = rootView;
    this.ivAttachment = ivAttachment;
    this.txtAssignment = txtAssignment;
    this.txtAssignmentHeader = txtAssignmentHeader;
    this.txtAttachment = txtAttachment;
    this.txtExam = txtExam;
    this.txtExamHeader = txtExamHeader;
    this.txtNote = txtNote;
    this.txtNotesHeader = txtNotesHeader;
    this.txtSubject = txtSubject;
    this.txtTopic = txtTopic;
    this.txtTopicHeader = txtTopicHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeklyPlanSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeklyPlanSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is added to it separately
    // below.
    View root = inflater.inflate(R.layout.item_weekly_plan_subject, parent, false);
    // When this is true the parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklyPlanSubjectBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Eleven lookups run in this order; the first null stops the sequence, so later ids are not
      // checked at all.
      id = R.id.iv_attachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.txt_assignment;
      TextView txtAssignment = ViewBindings.findChildViewById(rootView, id);
      if (txtAssignment == null) {
        break missingId;
      }

      id = R.id.txt_assignment_header;
      TextView txtAssignmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtAssignmentHeader == null) {
        break missingId;
      }

      id = R.id.txt_attachment;
      TextView txtAttachment = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachment == null) {
        break missingId;
      }

      id = R.id.txt_exam;
      TextView txtExam = ViewBindings.findChildViewById(rootView, id);
      if (txtExam == null) {
        break missingId;
      }

      id = R.id.txt_exam_header;
      TextView txtExamHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtExamHeader == null) {
        break missingId;
      }

      id = R.id.txt_note;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_notes_header;
      TextView txtNotesHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtNotesHeader == null) {
        break missingId;
      }

      id = R.id.txt_subject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txt_topic;
      TextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      id = R.id.txt_topic_header;
      TextView txtTopicHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicHeader == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemWeeklyPlanSubjectBinding((LinearLayout) rootView, ivAttachment, txtAssignment,
          txtAssignmentHeader, txtAttachment, txtExam, txtExamHeader, txtNote, txtNotesHeader,
          txtSubject, txtTopic, txtTopicHeader);
    }
    // Example: with iv_attachment present but txt_assignment missing, id was last set to
    // txt_assignment, so that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
