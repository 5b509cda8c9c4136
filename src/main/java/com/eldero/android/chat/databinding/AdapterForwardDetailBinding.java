/*
 * Gives typed access to the views of the adapter_forward_detail layout: one public final field per
 * view id the layout must contain, plus nested bindings for four included sub-layouts. Instances
 * come only from bind, which walks a fixed list of ids under a ConstraintLayout root. It either
 * returns a fully populated binding or throws, naming the first id it could not find. The two
 * inflate overloads build the view tree from the layout resource and then hand its root to bind,
 * so every path ends in the same lookup. Nothing changes after construction; the binding only
 * holds references into one view tree.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.widgets.imageview.JmRoundImageView;
import com.eldero.android.app.jim.widgets.layout.JmRoundConstraintLayout;
import com.eldero.android.app.jim.widgets.layout.JmRoundRelativeLayout;
import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding so that callers who know only the interface can still reach the root
 * through getRoot. The class is final and its constructor private, so bind is the single way to
 * obtain an instance.
 */
public final class AdapterForwardDetailBinding implements ViewBinding {
    /**
     * Root of the tree, kept private and exposed through getRoot; it is the very view passed to
     * bind, cast to ConstraintLayout there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field below, this is set once by the constructor from a lookup that bind
     * has already checked against null, which is what lets the NonNull annotation hold.
     */
    @NonNull
    public final ImageView avatarIv;

    @NonNull
    public final LinearLayout btnFileLl;

    @NonNull
    public final View cardLine;

    @NonNull
    public final LinearLayout filePreviewLl;

    @NonNull
    public final RelativeLayout fileRl;

    @NonNull
    public final FrameLayout flItemContent;

    @NonNull
    public final View horizontalDivider;

    @NonNull
    public final ImageView iidcardIv;

    @NonNull
    public final TextView iidcardTv;

    /**
     * This is not a View but the binding of an included sub-layout. Its root was found by the
     * include_folder id, and its own children are resolved against that subtree rather than
     * against rootView.
     */
    @NonNull
    public final IncludeFolderMsgBinding includeFolder;

    /**
     * Shares its binding type with includeLinkCardInside, yet the two wrap different include roots
     * (include_link_card and include_link_card_inside). Filling one card therefore leaves the
     * other untouched.
     */
    @NonNull
    public final IncludeLinkCardBinding includeLinkCard;

    @NonNull
    public final IncludeLinkCardBinding includeLinkCardInside;

    /**
     * Built the same way as includeFolder, from the root found by the include_share_card id.
     */
    @NonNull
    public final IncludeShareCardBinding includeShareCard;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ImageView ivFileType;

    @NonNull
    public final ImageView ivItemAvator;

    /**
     * Declared as AppCompatImageView, so the view carrying iv_reply_image must be of that class or
     * a subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final AppCompatImageView ivReplyImage;

    @NonNull
    public final JmRoundConstraintLayout jmRoundClFolder;

    @NonNull
    public final JmRoundConstraintLayout jmRoundClLinkCard;

    @NonNull
    public final JmRoundConstraintLayout jmRoundClLinkCardInside;

    @NonNull
    public final JmRoundConstraintLayout jmRoundClShareCard;

    @NonNull
    public final JmRoundConstraintLayout jmRoundClSingleLink;

    @NonNull
    public final View leftLine;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llFileState;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final View rightLine;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final JmRoundRelativeLayout rlFile;

    @NonNull
    public final RelativeLayout rlReply;

    @NonNull
    public final JmRoundRelativeLayout rlUserCard;

    /**
     * A ConstraintLayout Group draws nothing itself, but changing its visibility applies to every
     * view it references. It is found by id like the other children because Group is a View
     * subclass.
     */
    @NonNull
    public final Group topTime;

    /**
     * Typed as IMTextView rather than a plain TextView, so the layout must declare that class, or
     * a subclass of it, for tv_content.
     */
    @NonNull
    public final IMTextView tvContent;

    @NonNull
    public final LinearLayout tvEditorLl;

    @NonNull
    public final TextView tvFileEditor;

    @NonNull
    public final TextView tvFileExpireDay;

    @NonNull
    public final TextView tvFileLength;

    @NonNull
    public final View tvFileLineVertical;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFilePreview;

    @NonNull
    public final TextView tvFileStateOrExpireDayNum;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final TextView tvItemTime;

    @NonNull
    public final TextView tvLongChart;

    @NonNull
    public final TextView tvLongChartReply;

    @NonNull
    public final IMTextView tvReplyContent;

    @NonNull
    public final TextView tvReplyName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final IncludeSingleLinkBinding vIncludeSingleLink;

    @NonNull
    public final View verticalDivider;

    @NonNull
    public final JmRoundRelativeLayout videoFl;

    @NonNull
    public final JmRoundImageView videoPaly;

    @NonNull
    public final ImageView voiceIv;

    @NonNull
    public final LinearLayout voiceLl;

    /**
     * A platform SeekBar; bind sets neither its progress nor any listener, so it starts in
     * whatever state the layout gives it.
     */
    @NonNull
    public final SeekBar voiceSb;

    @NonNull
    public final TextView voiceTv;

    /**
     * Only bind calls this, passing views that are already resolved and non-null. The argument
     * order must match the call at the end of bind exactly: many neighbouring parameters share a
     * type, so a swap would still compile but wire the wrong view to a field.
     */
    private AdapterForwardDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarIv,
                                        @NonNull LinearLayout btnFileLl, @NonNull View cardLine,
                                        @NonNull LinearLayout filePreviewLl, @NonNull RelativeLayout fileRl,
                                        @NonNull FrameLayout flItemContent, @NonNull View horizontalDivider,
                                        @NonNull ImageView iidcardIv, @NonNull TextView iidcardTv,
                                        @NonNull IncludeFolderMsgBinding includeFolder,
                                        @NonNull IncludeLinkCardBinding includeLinkCard,
                                        @NonNull IncludeLinkCardBinding includeLinkCardInside,
                                        @NonNull IncludeShareCardBinding includeShareCard,
                                        @NonNull ImageView ivContent, @NonNull ImageView ivFileType,
                                        @NonNull ImageView ivItemAvator, @NonNull AppCompatImageView ivReplyImage,
                                        @NonNull JmRoundConstraintLayout jmRoundClFolder,
                                        @NonNull JmRoundConstraintLayout jmRoundClLinkCard,
                                        @NonNull JmRoundConstraintLayout jmRoundClLinkCardInside,
                                        @NonNull JmRoundConstraintLayout jmRoundClShareCard,
                                        @NonNull JmRoundConstraintLayout jmRoundClSingleLink, @NonNull View leftLine,
                                        @NonNull LinearLayout llContent, @NonNull LinearLayout llFileState,
                                        @NonNull TextView nameTv, @NonNull View rightLine,
                                        @NonNull RelativeLayout rlContent, @NonNull JmRoundRelativeLayout rlFile,
                                        @NonNull RelativeLayout rlReply, @NonNull JmRoundRelativeLayout rlUserCard,
                                        @NonNull Group topTime, @NonNull IMTextView tvContent,
                                        @NonNull LinearLayout tvEditorLl, @NonNull TextView tvFileEditor,
                                        @NonNull TextView tvFileExpireDay, @NonNull TextView tvFileLength,
                                        @NonNull View tvFileLineVertical, @NonNull TextView tvFileName,
                                        @NonNull TextView tvFilePreview, @NonNull TextView tvFileStateOrExpireDayNum,
                                        @NonNull TextView tvItemName, @NonNull TextView tvItemTime,
                                        @NonNull TextView tvLongChart, @NonNull TextView tvLongChartReply,
                                        @NonNull IMTextView tvReplyContent, @NonNull TextView tvReplyName,
                                        @NonNull TextView tvTime, @NonNull IncludeSingleLinkBinding vIncludeSingleLink,
                                        @NonNull View verticalDivider, @NonNull JmRoundRelativeLayout videoFl,
                                        @NonNull JmRoundImageView videoPaly, @NonNull ImageView voiceIv,
                                        @NonNull LinearLayout voiceLl, @NonNull SeekBar voiceSb,
                                        @NonNull TextView voiceTv) {
        // These are plain assignments with no checks; the null guarantee comes entirely from bind
        // having tested each lookup first.
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.btnFileLl = btnFileLl;
        this.cardLine = cardLine;
        this.filePreviewLl = filePreviewLl;
        this.fileRl = fileRl;
        this.flItemContent = flItemContent;
        this.horizontalDivider = horizontalDivider;
        this.iidcardIv = iidcardIv;
        this.iidcardTv = iidcardTv;
        this.includeFolder = includeFolder;
        this.includeLinkCard = includeLinkCard;
        this.includeLinkCardInside = includeLinkCardInside;
        this.includeShareCard = includeShareCard;
        this.ivContent = ivContent;
        this.ivFileType = ivFileType;
        this.ivItemAvator = ivItemAvator;
        this.ivReplyImage = ivReplyImage;
        this.jmRoundClFolder = jmRoundClFolder;
        this.jmRoundClLinkCard = jmRoundClLinkCard;
        this.jmRoundClLinkCardInside = jmRoundClLinkCardInside;
        this.jmRoundClShareCard = jmRoundClShareCard;
        this.jmRoundClSingleLink = jmRoundClSingleLink;
        this.leftLine = leftLine;
        this.llContent = llContent;
        this.llFileState = llFileState;
        this.nameTv = nameTv;
        this.rightLine = rightLine;
        this.rlContent = rlContent;
        this.rlFile = rlFile;
        this.rlReply = rlReply;
        this.rlUserCard = rlUserCard;
        this.topTime = topTime;
        this.tvContent = tvContent;
        this.tvEditorLl = tvEditorLl;
        this.tvFileEditor = tvFileEditor;
        this.tvFileExpireDay = tvFileExpireDay;
        this.tvFileLength = tvFileLength;
        this.tvFileLineVertical = tvFileLineVertical;
        this.tvFileName = tvFileName;
        this.tvFilePreview = tvFilePreview;
        this.tvFileStateOrExpireDayNum = tvFileStateOrExpireDayNum;
        this.tvItemName = tvItemName;
        this.tvItemTime = tvItemTime;
        this.tvLongChart = tvLongChart;
        this.tvLongChartReply = tvLongChartReply;
        this.tvReplyContent = tvReplyContent;
        this.tvReplyName = tvReplyName;
        this.tvTime = tvTime;
        this.vIncludeSingleLink = vIncludeSingleLink;
        this.verticalDivider = verticalDivider;
        this.videoFl = videoFl;
        this.videoPaly = videoPaly;
        this.voiceIv = voiceIv;
        this.voiceLl = voiceLl;
        this.voiceSb = voiceSb;
        this.voiceTv = voiceTv;
    }

    /**
     * Returns the ConstraintLayout handed to bind, the outermost view of the row; callers attach
     * or return this view rather than any of the fields.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload for when no parent is known: it inflates with a null parent and never
     * attaches.
     */
    @NonNull
    public static AdapterForwardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to build layout params from, so the
        // root's layout_ attributes take effect only once some parent later supplies params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent to get layout params, then attaches by hand if asked. When
     * attachToParent is true, parent must be non-null, since it is dereferenced directly.
     */
    @NonNull
    public static AdapterForwardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than the parent,
        // which bind needs because it casts that root to ConstraintLayout. The parent is still
        // used to generate matching layout params.
        View root = inflater.inflate(R.layout.adapter_forward_detail, parent, false);
        if (attachToParent) {
            // Attachment happens before bind runs, so if bind then throws for a missing id, the
            // inflated view stays added to parent.
            parent.addView(root);
        }
        // Both inflate paths converge here, so the id checks and the failure message are the same
        // whether the view was inflated here or supplied by the caller.
        return bind(root);
    }

    /**
     * Can also be used on a view that was inflated elsewhere. Nothing is cached: each call repeats
     * every lookup and returns a new binding object over the same views.
     */
    @NonNull
    public static AdapterForwardDetailBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported after the block.
        int id;
        // The labeled block lets each failed lookup jump straight past the constructor call.
        // Because the block ends in a return, the code after it runs only when some break fired,
        // and id then still holds the id that failed.
        missingId: {
            // id is set before each lookup, not after, so at a break it names exactly the view
            // being sought. For example, if avatar_iv resolves but btn_file_ll does not, the break
            // at the second check leaves id equal to R.id.btn_file_ll.
            id = R.id.avatar_iv;
            // findChildViewById is generic in its return type, so this assignment casts to
            // ImageView. A view with this id but of an unrelated class would throw
            // ClassCastException here rather than reaching the null check.
            ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            // Every check has this same shape: a break rather than an immediate throw, so the
            // failure message is built in one place after the block.
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.btn_file_ll;
            LinearLayout btnFileLl = ViewBindings.findChildViewById(rootView, id);
            if (btnFileLl == null) {
                break missingId;
            }

            id = R.id.card_line;
            View cardLine = ViewBindings.findChildViewById(rootView, id);
            if (cardLine == null) {
                break missingId;
            }

            id = R.id.file_preview_ll;
            LinearLayout filePreviewLl = ViewBindings.findChildViewById(rootView, id);
            if (filePreviewLl == null) {
                break missingId;
            }

            id = R.id.file_rl;
            RelativeLayout fileRl = ViewBindings.findChildViewById(rootView, id);
            if (fileRl == null) {
                break missingId;
            }

            id = R.id.fl_item_content;
            FrameLayout flItemContent = ViewBindings.findChildViewById(rootView, id);
            if (flItemContent == null) {
                break missingId;
            }

            id = R.id.horizontal_divider;
            View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
            if (horizontalDivider == null) {
                break missingId;
            }

            id = R.id.iidcard_iv;
            ImageView iidcardIv = ViewBindings.findChildViewById(rootView, id);
            if (iidcardIv == null) {
                break missingId;
            }

            id = R.id.iidcard_tv;
            TextView iidcardTv = ViewBindings.findChildViewById(rootView, id);
            if (iidcardTv == null) {
                break missingId;
            }

            id = R.id.include_folder;
            // Include ids are looked up as plain Views because only their root is needed; typed
            // access comes from the nested binding built right after.
            View includeFolder = ViewBindings.findChildViewById(rootView, id);
            if (includeFolder == null) {
                break missingId;
            }
            // Built as soon as the include root is found, before later ids are checked. If a later
            // lookup fails, this nested binding is dropped along with the other locals.
            IncludeFolderMsgBinding binding_includeFolder = IncludeFolderMsgBinding.bind(includeFolder);

            id = R.id.include_link_card;
            View includeLinkCard = ViewBindings.findChildViewById(rootView, id);
            if (includeLinkCard == null) {
                break missingId;
            }
            IncludeLinkCardBinding binding_includeLinkCard = IncludeLinkCardBinding.bind(includeLinkCard);

            id = R.id.include_link_card_inside;
            View includeLinkCardInside = ViewBindings.findChildViewById(rootView, id);
            if (includeLinkCardInside == null) {
                break missingId;
            }
            IncludeLinkCardBinding binding_includeLinkCardInside = IncludeLinkCardBinding.bind(includeLinkCardInside);

            id = R.id.include_share_card;
            View includeShareCard = ViewBindings.findChildViewById(rootView, id);
            if (includeShareCard == null) {
                break missingId;
            }
            IncludeShareCardBinding binding_includeShareCard = IncludeShareCardBinding.bind(includeShareCard);

            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.iv_file_type;
            ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
            if (ivFileType == null) {
                break missingId;
            }

            id = R.id.iv_item_avator;
            ImageView ivItemAvator = ViewBindings.findChildViewById(rootView, id);
            if (ivItemAvator == null) {
                break missingId;
            }

            id = R.id.iv_reply_image;
            AppCompatImageView ivReplyImage = ViewBindings.findChildViewById(rootView, id);
            if (ivReplyImage == null) {
                break missingId;
            }

            id = R.id.jm_round_cl_folder;
            JmRoundConstraintLayout jmRoundClFolder = ViewBindings.findChildViewById(rootView, id);
            if (jmRoundClFolder == null) {
                break missingId;
            }

            id = R.id.jm_round_cl_link_card;
            JmRoundConstraintLayout jmRoundClLinkCard = ViewBindings.findChildViewById(rootView, id);
            if (jmRoundClLinkCard == null) {
                break missingId;
            }

            id = R.id.jm_round_cl_link_card_inside;
            JmRoundConstraintLayout jmRoundClLinkCardInside = ViewBindings.findChildViewById(rootView, id);
            if (jmRoundClLinkCardInside == null) {
                break missingId;
            }

            id = R.id.jm_round_cl_share_card;
            JmRoundConstraintLayout jmRoundClShareCard = ViewBindings.findChildViewById(rootView, id);
            if (jmRoundClShareCard == null) {
                break missingId;
            }

            id = R.id.jm_round_cl_single_link;
            JmRoundConstraintLayout jmRoundClSingleLink = ViewBindings.findChildViewById(rootView, id);
            if (jmRoundClSingleLink == null) {
                break missingId;
            }

            id = R.id.left_line;
            View leftLine = ViewBindings.findChildViewById(rootView, id);
            if (leftLine == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_file_state;
            LinearLayout llFileState = ViewBindings.findChildViewById(rootView, id);
            if (llFileState == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.right_line;
            View rightLine = ViewBindings.findChildViewById(rootView, id);
            if (rightLine == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rl_file;
            JmRoundRelativeLayout rlFile = ViewBindings.findChildViewById(rootView, id);
            if (rlFile == null) {
                break missingId;
            }

            id = R.id.rl_reply;
            RelativeLayout rlReply = ViewBindings.findChildViewById(rootView, id);
            if (rlReply == null) {
                break missingId;
            }

            id = R.id.rl_user_card;
            JmRoundRelativeLayout rlUserCard = ViewBindings.findChildViewById(rootView, id);
            if (rlUserCard == null) {
                break missingId;
            }

            id = R.id.top_time;
            Group topTime = ViewBindings.findChildViewById(rootView, id);
            if (topTime == null) {
                break missingId;
            }

            id = R.id.tv_content;
            IMTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_editor_ll;
            LinearLayout tvEditorLl = ViewBindings.findChildViewById(rootView, id);
            if (tvEditorLl == null) {
                break missingId;
            }

            id = R.id.tv_file_editor;
            TextView tvFileEditor = ViewBindings.findChildViewById(rootView, id);
            if (tvFileEditor == null) {
                break missingId;
            }

            id = R.id.tv_file_expire_day;
            TextView tvFileExpireDay = ViewBindings.findChildViewById(rootView, id);
            if (tvFileExpireDay == null) {
                break missingId;
            }

            id = R.id.tv_file_length;
            TextView tvFileLength = ViewBindings.findChildViewById(rootView, id);
            if (tvFileLength == null) {
                break missingId;
            }

            id = R.id.tv_file_line_vertical;
            View tvFileLineVertical = ViewBindings.findChildViewById(rootView, id);
            if (tvFileLineVertical == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_preview;
            TextView tvFilePreview = ViewBindings.findChildViewById(rootView, id);
            if (tvFilePreview == null) {
                break missingId;
            }

            id = R.id.tv_file_state_or_expire_day_num;
            TextView tvFileStateOrExpireDayNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFileStateOrExpireDayNum == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.tv_item_time;
            TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTime == null) {
                break missingId;
            }

            id = R.id.tv_long_chart;
            TextView tvLongChart = ViewBindings.findChildViewById(rootView, id);
            if (tvLongChart == null) {
                break missingId;
            }

            id = R.id.tv_long_chart_reply;
            TextView tvLongChartReply = ViewBindings.findChildViewById(rootView, id);
            if (tvLongChartReply == null) {
                break missingId;
            }

            id = R.id.tv_reply_content;
            IMTextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyContent == null) {
                break missingId;
            }

            id = R.id.tv_reply_name;
            TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.v_include_single_link;
            View vIncludeSingleLink = ViewBindings.findChildViewById(rootView, id);
            if (vIncludeSingleLink == null) {
                break missingId;
            }
            // Last of the four nested bindings; the include checks sit in the same id order as the
            // field list rather than grouped together.
            IncludeSingleLinkBinding binding_vIncludeSingleLink = IncludeSingleLinkBinding.bind(vIncludeSingleLink);

            id = R.id.vertical_divider;
            View verticalDivider = ViewBindings.findChildViewById(rootView, id);
            if (verticalDivider == null) {
                break missingId;
            }

            id = R.id.video_fl;
            JmRoundRelativeLayout videoFl = ViewBindings.findChildViewById(rootView, id);
            if (videoFl == null) {
                break missingId;
            }

            id = R.id.video_paly;
            JmRoundImageView videoPaly = ViewBindings.findChildViewById(rootView, id);
            if (videoPaly == null) {
                break missingId;
            }

            id = R.id.voice_iv;
            ImageView voiceIv = ViewBindings.findChildViewById(rootView, id);
            if (voiceIv == null) {
                break missingId;
            }

            id = R.id.voice_ll;
            LinearLayout voiceLl = ViewBindings.findChildViewById(rootView, id);
            if (voiceLl == null) {
                break missingId;
            }

            id = R.id.voice_sb;
            SeekBar voiceSb = ViewBindings.findChildViewById(rootView, id);
            if (voiceSb == null) {
                break missingId;
            }

            // Final lookup; only when it succeeds does control reach the constructor call below.
            id = R.id.voice_tv;
            TextView voiceTv = ViewBindings.findChildViewById(rootView, id);
            if (voiceTv == null) {
                break missingId;
            }

            // Reached only after every lookup above returned non-null. The cast of rootView is the
            // one check not made earlier, so a root of another type throws ClassCastException
            // here, after all the id lookups have passed.
            return new AdapterForwardDetailBinding((ConstraintLayout) rootView, avatarIv, btnFileLl, cardLine,
                    filePreviewLl, fileRl, flItemContent, horizontalDivider, iidcardIv, iidcardTv,
                    binding_includeFolder, binding_includeLinkCard, binding_includeLinkCardInside,
                    binding_includeShareCard, ivContent, ivFileType, ivItemAvator, ivReplyImage, jmRoundClFolder,
                    jmRoundClLinkCard, jmRoundClLinkCardInside, jmRoundClShareCard, jmRoundClSingleLink, leftLine,
                    llContent, llFileState, nameTv, rightLine, rlContent, rlFile, rlReply, rlUserCard, topTime,
                    tvContent, tvEditorLl, tvFileEditor, tvFileExpireDay, tvFileLength, tvFileLineVertical, tvFileName,
                    tvFilePreview, tvFileStateOrExpireDayNum, tvItemName, tvItemTime, tvLongChart, tvLongChartReply,
                    tvReplyContent, tvReplyName, tvTime, binding_vIncludeSingleLink, verticalDivider, videoFl,
                    videoPaly, voiceIv, voiceLl, voiceSb, voiceTv);
        }
        // Turns the numeric id left by the break into its resource name in package:type/entry
        // form; for example, a missing btn_file_ll yields a name ending in id/btn_file_ll. The
        // local shares the label's name, which Java allows because labels and variables live in
        // separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported. Once that view is added to the layout, the next
        // missing one, if any, surfaces on the following call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
