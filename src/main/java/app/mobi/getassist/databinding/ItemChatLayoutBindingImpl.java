/*
 * Binds a chat row made of two included bindings, incoming and outgoing, plus two plain views.
 * Construction maps five slots, links both includes as contained bindings and invalidates.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass on to both
 * includes, so the row and its includes are dirtied, checked and run together.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.mobi.getassist.R;

/**
 * No variables or expressions. Bit k of the dirty flags marks a change in the k-th included
 * binding, the bit after them everything.
 */
public class ItemChatLayoutBindingImpl extends ItemChatLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes sit directly in the root, slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The names, slots and layout ids pair up by position: incoming_chat_layout goes to slot 1
        // and outgoing_chat_layout to slot 2.
        sIncludes.setIncludes(0, new String[]{"incoming_chat_layout", "outgoing_chat_layout"}, new int[]{1, 2}, new int[]{R.layout.incoming_chat_layout, R.layout.outgoing_chat_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dateHeaderTextView, 3);
        sViewsWithIds.put(R.id.chatLog, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemChatLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, the two includes, then the views with ids in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemChatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, one per include, which gives onFieldChange
        // its localFieldId range of 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (app.mobi.getassist.databinding.IncomingChatLayoutBinding) bindings[1]
            , (app.mobi.getassist.databinding.OutgoingChatLayoutBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links each include to this binding so the include's rebind requests go through this one.
        setContainedBinding(this.incomingLayout);
        setContainedBinding(this.outgoingLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the whole row; the include bits stay clear because each include is
                // invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        incomingLayout.invalidateAll();
        outgoingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row also counts as pending when either include still has its own pending work.
        if (incomingLayout.hasPendingBindings()) {
            return true;
        }
        if (outgoingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)   {
                // Every variable id is reported as accepted; nothing is stored and nothing reaches
                // the includes.
                return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner, so their observers follow the same lifecycle as the
        // row.
        incomingLayout.setLifecycleOwner(lifecycleOwner);
        outgoingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 signals a change to the whole included binding.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
            synchronized(this) {
                // Example: localFieldId 1, the outgoing include, gives 1L << 1 = 0x2, OR-ed into
                // the bits already set.
                mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true reports the change as taken up; any other field id or index falls
            // through to false.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each include's own pending bindings after the row's flags are cleared, incoming
        // first.
        executeBindingsOn(incomingLayout);
        executeBindingsOn(outgoingLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
