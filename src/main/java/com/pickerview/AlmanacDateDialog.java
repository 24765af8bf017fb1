package com.pickerview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.ncpocket.calendar.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a day for the almanac. The parent fragment's OnAlmanacDateChangedListener gets the day
 * on confirm (the dialog closes when it accepts) and hears when the dialog goes away.
 */
public class AlmanacDateDialog extends DialogFragment {

    public interface OnAlmanacDateChangedListener {
        /**
         * @return true when the date is accepted, which closes the dialog
         */
        boolean onDateChanged(Date date);

        void onDateDialogDismiss();
    }

    private DatePicker datePicker;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        datePicker = (DatePicker) LayoutInflater.from(getContext()).inflate(R.layout.dlg_almanac_date, null);
        // Opens at today; a recreated dialog gets its picked day back when its state is restored.
        Calendar today = Calendar.getInstance();
        datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(datePicker)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        // The positive button is wired after show, so a refused date keeps the dialog open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnAlmanacDateChangedListener listener = getListener();
                        if (listener == null || listener.onDateChanged(getSelectedDate())) {
                            dismiss();
                        }
                    }
                });
            }
        });
        return dialog;
    }

    Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTime();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        OnAlmanacDateChangedListener listener = getListener();
        if (listener != null) {
            listener.onDateDialogDismiss();
        }
    }

    private OnAlmanacDateChangedListener getListener() {
        return getParentFragment() instanceof OnAlmanacDateChangedListener
                ? (OnAlmanacDateChangedListener) getParentFragment() : null;
    }
}
