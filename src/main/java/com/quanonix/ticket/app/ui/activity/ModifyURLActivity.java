/*
 * onCreate loads the address array into a single-choice list and reflects the current base URL. If
 * it matches a row, that row is checked. Otherwise the value goes in the custom field and the
 * switch is turned on. The switch enables exactly one of the two inputs. Ensure writes the chosen
 * string to preferences under BASE_URL_KEY, shows a toast and closes with RESULT_OK.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.shawshank.ShawshankClient;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.util.Arrays;

/**
 * 服务器地址：从列表中选一个，或打开开关输入自定义地址；确定后存为网关的基础地址
 * （ShawshankClient.BASE_URL_KEY），之后的请求都发往它。
 */
public class ModifyURLActivity extends TicketBaseActivity {

    @Bind(R.id.lv_url_list)
    ListView       lvUrlList;
    @Bind(R.id.switch_custom_url)
    CompoundButton switchCustomUrl;
    @Bind(R.id.edit_custom_url)
    EditText       editCustomUrl;
    @Bind(R.id.btn_ensure)
    Button         btnEnsure;

    /**
     * The same array backs the list adapter, so a list position indexes it directly.
     */
    private String[] urls;
    private String   selectedUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_url);
        ButterKnife.bind(this);

        urls = getResources().getStringArray(R.array.modify_url_addresses);
        lvUrlList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, urls));

        // The current address: checked in the list, or else shown as the custom one.
        String current = ShawshankClient.getBaseUrl();
        // This is an exact string match. For example, if current equals urls[2], the index is 2
        // and row 2 is checked. Any difference, even a trailing slash, gives -1 and the custom
        // branch.
        int index = Arrays.asList(urls).indexOf(current);
        if (index >= 0) {
            selectUrl(index);
        } else {
            editCustomUrl.setText(current);
            // ButterKnife has already bound the checked listener, so if this changes the switch's
            // state, onCheckChanged runs and disables the list.
            switchCustomUrl.setChecked(true);
        }
    }

    @OnItemClick(R.id.lv_url_list)
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectUrl(position);
    }

    @OnCheckedChanged(R.id.switch_custom_url)
    public void onCheckChanged(CompoundButton button, boolean isChecked) {
        // The two inputs are always enabled opposite to each other, following the switch.
        editCustomUrl.setEnabled(isChecked);
        lvUrlList.setEnabled(!isChecked);
    }

    @OnClick(R.id.btn_ensure)
    public void onClickEnsure() {
        // The custom text is trimmed. The list value is whatever selectUrl last stored.
        String url = switchCustomUrl.isChecked() ? editCustomUrl.getText().toString().trim() : selectedUrl;
        // The value is stored as is, with no format check.
        PreferenceUtil.putString(this, ShawshankClient.BASE_URL_KEY, url);
        CollectionUtils.getInstance().showToast(this, getString(R.string.modify_url_saved));
        setResult(RESULT_OK);
        finish();
    }

    private void selectUrl(int position) {
        // Keeps selectedUrl and the checked row pointing at the same position.
        selectedUrl = urls[position];
        lvUrlList.setItemChecked(position, true);
    }
}
