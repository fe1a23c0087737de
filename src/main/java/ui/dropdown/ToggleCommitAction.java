/*
 * Two-argument suspend block that, when run, calls b(1) on the focus manager only if both
 * conditions currently hold true. create ignores its first argument and copies the three stored
 * values into a fresh instance, which invoke runs immediately.
 */
package ui.dropdown;

import app.camera.compose.I2_2;

public final class ToggleCommitAction extends bg.i_2 implements ig.d_2 {
    public final b1.e_2 focusManager;
    public final L0.T0_2 firstCondition;
    public final L0.W_2 secondCondition;

    public ToggleCommitAction(b1.e_2 focusManager, L0.W_2 firstCondition, L0.W_2 secondCondition, Zf.f_2 continuation) {
        super(2, continuation);
        this.focusManager = focusManager;
        this.firstCondition = firstCondition;
        this.secondCondition = secondCondition;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        return new ToggleCommitAction(this.focusManager, (L0.W_2) this.firstCondition, this.secondCondition, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToggleCommitAction toggleCommitAction = (ToggleCommitAction) create((tg.B_2) obj, (Zf.f_2) obj2);
        Uf.w_2 unit = Uf.w_2.a;
        toggleCommitAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        // Both getValue results must be Booleans. The second condition is read only when the first
        // is true, and a null value throws on unboxing.
        if (((Boolean) ((L0.W_2) this.firstCondition).getValue()).booleanValue() && ((Boolean) this.secondCondition.getValue()).booleanValue()) {
            ((b1.g_2) this.focusManager).b(1);
        }
        return Uf.w_2.a;
    }
}
