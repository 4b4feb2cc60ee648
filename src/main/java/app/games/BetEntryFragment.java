/*
 * Builds the form for entering one bet on a record's baji. onCreateView shows the baji type and
 * number with the record's close time, and caps the number field's length by the type's code. It
 * also wires the input watcher, submit button and number picker to helper classes. submitBet turns
 * a number and an amount into a model.Bet that carries the record's summary and name, and passes
 * it to the owning BetSelectFragment through addBet.
 */
package app.games;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import in.appsetup.application.R;

/**
 * Entry form for one baji of a record. Each bet it builds is handed to betSelectFragment through
 * addBet.
 */
public final class BetEntryFragment extends base.BaseFragment {
    public final BetSelectFragment betSelectFragment;
    public final app.model.Record item;
    public final int bajiNumber;
    public final int bajiType;
    /**
     * Created in onCreateView on the owner activity; its listener is an events.ActionListener of
     * kind 2.
     */
    public pickers.NumberPicker pickerDialog;
    /**
     * Maximum number of characters for numberInput, taken from the baji type's code; it stays 0
     * until onCreateView runs.
     */
    public int maxLength = 0;
    public int inputCount = 0;
    public TextView titleText, closeTimeText;
    public View rootView;
    public Button submitButton;
    public EditText numberInput, amountInput;
    public Context context;

    public BetEntryFragment(BetSelectFragment fragment, app.model.Record record, int bajiType, int bajiNumber) {
        this.betSelectFragment = fragment;
        this.item = record;
        this.bajiNumber = bajiNumber;
        this.bajiType = bajiType;
    }

    @Override
    public final View onCreateView(LayoutInflater mInflater, ViewGroup mContainer) {
        this.rootView = mInflater.inflate(2131492923, mContainer, false);
        this.context = this.requireOwnerContext();
        this.titleText = (TextView) this.rootView.findViewById(2131296431);
        this.closeTimeText = (TextView) this.rootView.findViewById(2131296487);
        this.submitButton = (Button) this.rootView.findViewById(2131296406);
        this.numberInput = this.rootView.findViewById(R.id.number_field);
        this.amountInput = this.rootView.findViewById(R.id.amount_field);
        TextView titleText = this.titleText;
        String bajiTypeName = text.StringUtils.getBajiTypeName(this.bajiType);
        titleText.setText(bajiTypeName + " > Baji " + this.bajiNumber);
        this.closeTimeText.setText("Close Time: " + this.item.closeTime);
        // input length allowed for each baji type
        int typeCode = format.TextFormatter.getTypeCode(this.bajiType);
        // Code 0 allows 1 character, 1 allows 2, 2 allows 3 and 3 allows 6; any other code leaves
        // maxLength at 0. For example, a code of 2 lets at most three characters into numberInput.
        if (typeCode != 0) {
            if (typeCode != 1) {
                if (typeCode != 2) {
                    if (typeCode != 3) {
                        this.maxLength = 0;
                    } else {
                        this.maxLength = 6;
                    }
                } else {
                    this.maxLength = 3;
                }
            } else {
                this.maxLength = 2;
            }
        } else {
            this.maxLength = 1;
        }
        // The cap is applied to numberInput.
        this.numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
        this.numberInput.addTextChangedListener(new watchers.InputTextWatcher(this, 4));
        this.submitButton.setOnClickListener(new clicks.ButtonClickListener(this, 10));
        this.pickerDialog = new pickers.NumberPicker(this.requireOwnerActivity());
        this.pickerDialog.listener = new events.ActionListener(this, 2);
        // post queues DeferredRunnable kind 21 on the view's message queue, so it runs after this
        // method has returned the view.
        this.rootView.findViewById(2131296429).post(new tasks.DeferredRunnable(this, 21));
        this.rootView.findViewById(2131296922).setOnClickListener(new actions.IndexedClickListener(7));
        this.rootView.findViewById(2131296486).setOnClickListener(new actions.IndexedClickListener(8));
        this.rootView.findViewById(2131296429).setOnClickListener(new actions.IndexedClickListener(9));
        return this.rootView;
    }

    /**
     * Adds a bet of amount on number; the record supplies the bet's summary and name.
     */
    public final void submitBet(String number, String amount) {
        app.model.Record record = this.item;
        String summaryText = record.summary;
        String recordName = record.name;
        model.Bet bet = new model.Bet();
        bet.summary = summaryText;
        bet.recordName = recordName;
        bet.baji = String.valueOf(this.bajiNumber);
        int bajiType = this.bajiType;
        // Type 4 is stored on the bet as 3, while every other type is kept; for example, bajiType
        // 4 gives bet.bajiType 3, and 1 stays 1.
        bet.bajiType = bajiType == 4 ? 3 : bajiType;
        bet.number = number;
        bet.amount = amount;
        // For type 4 both fields keep their text after a submit, so the next submit can reuse it;
        // every other type clears both fields.
        if (this.bajiType != 4) {
            this.numberInput.setText("");
            this.amountInput.setText("");
        }
        // Focus returns to numberInput in every case.
        this.numberInput.requestFocus();
        // The bet is handed over last, after the fields have been reset.
        this.betSelectFragment.addBet(bet);
    }

}
