/*
 * A RecyclerView adapter for action options that shows the selected option with a different
 * layout. The super class is given a MultimapOwner, and the selection is cleared whenever a new
 * list comes in through a.
 */
package app.chat.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.w0_2;

import conversation.ActionOption;

import java.util.List;

import messagingui.OptionClickListener;
import messagingui.SimpleViewHolder;

public final class OptionAdapter extends androidx.recyclerview.widget.O_2 {
    public MessageActionListener listener;
    public ActionOption selectedItem;
    public boolean firstBind;

    public OptionAdapter() {
        super(new MultimapOwner(1));
        // A fresh adapter starts with firstBind true and no selection, the same state that a
        // restores.
        this.firstBind = true;
        this.selectedItem = null;
    }

    @Override
    public final void a(List list) {
        // super.a runs first and then firstBind and the selection are reset, so a new list never
        // keeps a selection from the old one.
        super.a(list);
        this.firstBind = true;
        this.selectedItem = null;
    }

    @Override
    public final int getItemViewType(int position) {
        // Compared by reference, so only the very object stored in selectedItem counts. The
        // returned number is a layout resource id, which onCreateViewHolder inflates directly.
        return (ActionOption) this.a.f.get(position) == this.selectedItem ? 2131558724
                : 2131558723;
    }

    @Override
    public final void onBindViewHolder(w0_2 holder, int position) {
        TextView textView = (TextView) holder.itemView.findViewById(2131362950);
        ActionOption item = (ActionOption) a.f.get(position);
        textView.setText(item.label);
        // A new click listener is made on every bind, tied to this adapter, the holder and the
        // item.
        holder.itemView.setOnClickListener(new OptionClickListener(this, holder, item));
    }

    @Override
    public final w0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new SimpleViewHolder(view);
    }
}
