/*
 * Routes a button click to the schedule fragment's view model. Each instance holds the fragment
 * and an action number; onClick reads the number, and for 0 or 1 it posts the fragment's current
 * modal model to resultLiveData, while any other number dispatches ErrorEvents.DEFAULT.
 */
package app.dispatch4;

import android.view.View;

import error.ErrorEvents;
import app.error.PricingPackageModel;

// One listener class shared by several buttons; actionId selects what a click does.
public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final ScheduleDefaults fragment;

    public ActionClickListener(ScheduleDefaults scheduleDefaults, int i) {
        this.actionId = i;
        this.fragment = scheduleDefaults;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            // Cases 0 and 1 run the same steps; postValue hands the value to the main thread, so
            // observers get it only after this click returns.
            case 0:
                ScheduleDefaults scheduleDefaults = this.fragment;
                ScheduleViewModel viewModel = scheduleDefaults.getViewModel();
                PricingPackageModel modalModel = scheduleDefaults.getModalModel();
                viewModel.resultLiveData.postValue(modalModel);
                return;
            case 1:
                ScheduleDefaults scheduleDefaults2 = this.fragment;
                ScheduleViewModel viewModel2 = scheduleDefaults2.getViewModel();
                PricingPackageModel modalModel2 = scheduleDefaults2.getModalModel();
                viewModel2.resultLiveData.postValue(modalModel2);
                return;
            default:
                ScheduleDefaults scheduleDefaults3 = this.fragment;
                scheduleDefaults3.getViewModel().dispatch(ErrorEvents.DEFAULT);
                return;
        }
    }
}
