/*
 * Backs the replace-user list with its own copy of the active users and one selected position.
 * Tapping a row moves the highlight, and notifyCurrentActiveUserChange swaps in a new list while
 * following the selected user to its new index. Callers read the choice through
 * getSelectedUserPosition.
 */
package com.baijiayun.groupclassui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.groupclassui.R;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The active users that one may take out of the full interactive area; a tap selects one.
 */
public class ReplaceListRecyclerViewAdapter extends RecyclerView.Adapter<ReplaceListRecyclerViewAdapter.UserViewHolder> {

    private final List<IUserModel> users = new ArrayList<>();
    private final Context context;
    private final ReplacePresenter presenter;
    /**
     * NO_POSITION (-1) until a row is tapped, and again once the selected user leaves the list.
     */
    private int selectedUserPosition = RecyclerView.NO_POSITION;

    public ReplaceListRecyclerViewAdapter(List<IUserModel> users, Context context, ReplacePresenter presenter) {
        // Copied, so later changes to the caller's list reach the adapter only through
        // notifyCurrentActiveUserChange.
        this.users.addAll(users);
        this.context = context;
        this.presenter = presenter;
    }

    public int getSelectedUserPosition() {
        return selectedUserPosition;
    }

    /** Shows the new active users; the selection is kept on the same user when it is still there. */
    public void notifyCurrentActiveUserChange(List<IUserModel> activeUsers) {
        // The user is fetched before the clear, because afterwards the old index may point at
        // someone else.
        IUserModel selected = selectedUserPosition == RecyclerView.NO_POSITION ? null : users.get(selectedUserPosition);
        users.clear();
        users.addAll(activeUsers);
        // indexOf uses equals. For example, with user C selected at index 2, the new list [C, D]
        // gives 0, while a list without C gives -1, which is NO_POSITION.
        selectedUserPosition = selected == null ? RecyclerView.NO_POSITION : users.indexOf(selected);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.bjy_group_item_replace_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        IUserModel user = users.get(position);
        holder.nameTv.setText(user.getName());
        boolean isAssistant = user.getType() == LPConstants.LPUserType.Assistant;
        holder.roleTv.setVisibility(isAssistant ? View.VISIBLE : View.GONE);
        // The text is also cleared for other users, since a recycled holder may still carry an
        // assistant's label.
        holder.roleTv.setText(isAssistant ? presenter.getAssistantCustomLabelText() : "");
        holder.itemView.setSelected(position == selectedUserPosition);
        holder.itemView.setOnClickListener(v -> {
            int old = selectedUserPosition;
            // The position is read at tap time rather than captured at bind time, because the
            // bound position can be stale after items move.
            selectedUserPosition = holder.getAdapterPosition();
            // The old row is redrawn to drop its highlight; this is skipped when nothing was
            // selected.
            if (old != RecyclerView.NO_POSITION) {
                notifyItemChanged(old);
            }
            notifyItemChanged(selectedUserPosition);
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView roleTv;

        UserViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.replace_user_name_tv);
            roleTv = itemView.findViewById(R.id.replace_user_role_tv);
        }
    }
}
