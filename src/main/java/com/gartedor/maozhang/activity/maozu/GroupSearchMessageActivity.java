/*
 * Searches the stored messages of one group conversation for the typed text and lists the matches.
 * Typing only updates the prompt and the clear button; a search starts from the keyboard's search
 * action or a tap on the prompt label. searchMessages shows a progress dialog and queries the
 * local database on a new thread. showSearchResults then switches to the UI thread, fills the
 * shared results list and shows it through SearchResultAdapter, which draws the sender's name,
 * avatar, time and text for each message.
 */
package com.gartedor.maozhang.activity.maozu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.groupchat.AvatarLoader;
import com.gartedor.maozhang.view.TitleBarLayout;

import java.util.Date;
import java.util.List;

public class GroupSearchMessageActivity extends BaseActivity {
	@Bind(R.id.title_bar_layout)
	TitleBarLayout titleBarLayout;
	@Bind(R.id.query)
	EditText query;
	@Bind(R.id.search_clear)
	ImageButton searchClear;
	@Bind(R.id.tv_cancel)
	TextView tvCancel;
	@Bind(R.id.tv_search)
	TextView tvSearch;
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.tv_no_result)
	TextView tvNoResult;
	private ProgressDialog progressDialog;
	/**
	 * Set from the first search's result and reused after that, since the adapter is built over
	 * this list object.
	 */
	private List<EMMessage> results;
	private SearchResultAdapter adapter;
	private String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_group_search_message);
		ButterKnife.bind(this);
		titleBarLayout.setTitleText("记录搜索");
		// With the empty view set, an empty result list shows tvNoResult in place of the list; it
		// starts hidden until a search runs.
		listview.setEmptyView(tvNoResult);
		tvNoResult.setVisibility(View.INVISIBLE);
		groupId = getIntent().getStringExtra("groupId");
		query.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is visible only while the field has text.
				if (s.length() > 0) {
					searchClear.setVisibility(View.VISIBLE);
				} else {
					searchClear.setVisibility(View.INVISIBLE);
				}
				// Any edit shows the search prompt with the current text and hides earlier
				// results, so results stay visible only until the query changes.
				tvSearch.setVisibility(View.VISIBLE);
				listview.setVisibility(View.INVISIBLE);
				tvSearch.setText(String.format(getString(R.string.search_contanier), s));

			}
		});
		query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchMessages();
					hideSoftKeyboard();
					return true;
				}
				return false;
			}
		});

		searchClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text fires afterTextChanged, which hides the clear button and the
				// list; the prompt text is blanked after that.
				query.getText().clear();
				tvSearch.setText("");
			}
		});
	}


	private void searchMessages() {
		// A new dialog is made for each search and dismissed in showSearchResults.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.searching));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		new Thread(new Runnable() {
			public void run() {
				// The search starts at the current time, walks toward earlier messages and returns
				// at most 50 that contain the query text, which is read on this background thread.
				showSearchResults(EMClient.getInstance().chatManager().getConversation(groupId).searchMsgFromDB(query.getText().toString(), System.currentTimeMillis(), 50, null, EMConversation.EMSearchDirection.UP));
			}
		}).start();
	}

	private void showSearchResults(final List<EMMessage> found) {
		// The search runs on a plain thread, so the list and view updates are posted to the UI
		// thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The first result list is kept as it is, and later results are copied into it.
				// The adapter's list therefore stays the same object, and notifyDataSetChanged is
				// enough to redraw.
				if (results == null) {
					results = found;
				} else {
					results.clear();
					results.addAll(found);
				}
				progressDialog.dismiss();
				tvSearch.setVisibility(View.INVISIBLE);
				listview.setVisibility(View.VISIBLE);
				if (adapter == null) {
					adapter = new SearchResultAdapter(GroupSearchMessageActivity.this, 1, results);
					listview.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}

			}
		});
	}

	@Override
	@OnClick({R.id.title_left_btn, R.id.tv_cancel, R.id.tv_search})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_left_btn:
				finish();
				break;

			case R.id.tv_search:
				hideSoftKeyboard();
				searchMessages();
				break;
			case R.id.tv_cancel:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Keeps a row's views in the row's tag, so a recycled row skips the findViewById lookups.
	 */
	private static class ViewHolder {
		ImageView avatarView;
		TextView nameView;
		TextView messageView;
		TextView timeView;
	}

	private class SearchResultAdapter extends ArrayAdapter<EMMessage> {

		public SearchResultAdapter(Context context, int resource, List<EMMessage> objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.em_row_search_message, parent, false);
			}

			// A recycled row already carries its holder, so only a newly inflated row needs the
			// lookups.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.messageView = (TextView) convertView.findViewById(R.id.message);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
				convertView.setTag(holder);
			}

			EMMessage message = getItem(position);

			// The body is cast to a text body, so each result is expected to be a text message.
			EMTextMessageBody body = (EMTextMessageBody) message.getBody();
			AvatarLoader.setNameText(message.getFrom(),holder.nameView);
			AvatarLoader.loadAvatar(getContext(),message.getFrom(),holder.avatarView);
			holder.timeView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
			holder.messageView.setText(body.getMessage());

			return convertView;
		}
	}

}
