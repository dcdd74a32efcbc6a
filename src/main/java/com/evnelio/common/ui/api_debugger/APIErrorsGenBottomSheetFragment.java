/*
 * Lists the app's Retrofit endpoints, found by reflection, and lets the user attach, toggle or
 * remove simulated error actions held by APIDebuggerInterceptor. initUI scans the nested classes
 * of each registered API class, collects one MethodHolder per HTTP verb annotation, and hands the
 * set to the adapter in a posted runnable so the progress overlay can be hidden once rows exist.
 * The adapter keeps a sorted master list and a separate set of displayed rows, and each row looks
 * up its ErrorAction by the regex derived from its endpoint string. Every show path is gated on
 * IsDebuggerActive and records this screen as the last one opened.
 */
package com.evnelio.common.ui.api_debugger;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.models.apiDebugger.ErrorAction;
import com.evnelio.common.models.apiDebugger.MethodHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public class APIErrorsGenBottomSheetFragment extends BottomSheetDialogFragment {

	public static final String TAG = "APIErrorsGenBottomSheetFragment";
	public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 332;
	private RecyclerView recyclerView;
	private APIErrorsGenAdapter mAdapter;
	/**
	 * Insertion-ordered, so rows keep the scan order until sorting; adding an element the set
	 * already holds as equal has no effect.
	 */
	private final LinkedHashSet<MethodHolder> allMethods = new LinkedHashSet<>();
	private EditText searchEditText;
	private AppCompatCheckBox keepActiveCheckbox;
	private FrameLayout progressBarWrapper;

	/**
	 * The label names the action a click will take, so "Suspend" means generation is currently on.
	 * After toggling, the method calls itself on the fragment's view to refresh the label and
	 * listener, and rows are redrawn because the activation state is global.
	 */
	private void initStartStopButton(View view) {
		final Button startStopButton = view.findViewById(R.id.start_stop_button);
		startStopButton.setText(APIDebuggerInterceptor.getIsErrorGenActive() ? "Suspend" : "Activate");

		startStopButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				APIDebuggerInterceptor.setIsErrorGenActive(!APIDebuggerInterceptor.getIsErrorGenActive());
				initStartStopButton(getView());
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	private NestedScrollView nestedScrollView;


	private void initUI(final View view) {
		Button interceptorButton = (Button) view.findViewById(R.id.interceptor_button);
		Button snifferButton = (Button) view.findViewById(R.id.sniffer_button);

		initStartStopButton(view);

		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		nestedScrollView = (NestedScrollView) view.findViewById(R.id.nested_scroll_view);

		searchEditText = (EditText) view.findViewById(R.id.search_edit_text);
		keepActiveCheckbox = (AppCompatCheckBox) view.findViewById(R.id.keep_active_checkbox);
		progressBarWrapper = (FrameLayout) view.findViewById(R.id.progress_bar_wrapper);

		interceptorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				APIDebuggerBottomSheetFragment bottomSheetDialogFragment = APIDebuggerBottomSheetFragment.newInstance();
				bottomSheetDialogFragment.show(requireActivity().getSupportFragmentManager(), "APIDebuggerBottomSheetFragment");
				APIErrorsGenBottomSheetFragment.this.dismiss();
			}
		});

		snifferButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				APISnifferBottomSheetFragment bottomSheetDialogFragment = APISnifferBottomSheetFragment.newInstance();
				bottomSheetDialogFragment.show(requireActivity().getSupportFragmentManager(), "APISnifferBottomSheetFragment");
				APIErrorsGenBottomSheetFragment.this.dismiss();
			}
		});

		keepActiveCheckbox.setChecked(APIDebuggerInterceptor.ShouldKeepActiveOnTermination());
		keepActiveCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				APIDebuggerInterceptor.SetShouldKeepActiveOnTermination(isChecked);
			}
		});

		recyclerView.setHasFixedSize(false);
		recyclerView.setNestedScrollingEnabled(false);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
		recyclerView.setLayoutManager(linearLayoutManager);

		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(view.getContext(), linearLayoutManager.getOrientation());
		recyclerView.addItemDecoration(dividerItemDecoration);

		// initUI runs on every onCreateView while this field outlives the view, so the set is
		// emptied before rescanning.
		allMethods.clear();

		// Collect every Retrofit endpoint declared in the nested interfaces of the API classes
		if (CommonInitializer.getInstance().getAPIClasses() != null) {
			for (Class clazz : CommonInitializer.getInstance().getAPIClasses()) {
				// Only methods of classes declared inside each API class are scanned, not the API
				// class's own methods. Example: outer class Foo with nested interface Service
				// whose getUser is annotated @GET yields MethodHolder(GET, getUser, "Foo"). A
				// method carrying two verb annotations is added once per verb.
				for (int i = 0; i < clazz.getDeclaredClasses().length; i++) {
					for (int j = 0; j < clazz.getDeclaredClasses()[i].getDeclaredMethods().length; j++) {
						Method currentMethod = clazz.getDeclaredClasses()[i].getDeclaredMethods()[j];
						GET get = currentMethod.getAnnotation(GET.class);
						if (get != null) {
							allMethods.add(new MethodHolder(GET.class, currentMethod, clazz.getSimpleName()));
						}
						POST post = currentMethod.getAnnotation(POST.class);
						if (post != null) {
							allMethods.add(new MethodHolder(POST.class, currentMethod, clazz.getSimpleName()));
						}
						PUT put = currentMethod.getAnnotation(PUT.class);
						if (put != null) {
							allMethods.add(new MethodHolder(PUT.class, currentMethod, clazz.getSimpleName()));
						}
						DELETE delete = currentMethod.getAnnotation(DELETE.class);
						if (delete != null) {
							allMethods.add(new MethodHolder(DELETE.class, currentMethod, clazz.getSimpleName()));
						}
					}
				}
			}
		}

		// The adapter starts empty; the full list is handed over on a later main-thread pass,
		// after which the progress overlay is hidden.
		mAdapter = new APIErrorsGenAdapter(new ArrayList<MethodHolder>());
		recyclerView.setAdapter(mAdapter);
		view.post(new Runnable() {
			@Override
			public void run() {
				mAdapter.setMethods(new ArrayList<>(allMethods));
				mAdapter.notifyDataSetChanged();
				progressBarWrapper.setVisibility(View.GONE);
			}
		});

		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit reapplies the filter to the full master list, so deleting characters
				// widens the results again.
				if (mAdapter != null) {
					mAdapter.filter(s.toString());
				}
			}
		});
	}

	public static APIErrorsGenBottomSheetFragment newInstance() {
		return new APIErrorsGenBottomSheetFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NORMAL keeps the dialog's normal frame, and the theme sets the bottom sheet's
		// look.
		setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bottom_sheet_api_errors_gen, container, false);
		initUI(view);

		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(false);
		//Bottom sheet will not dismiss if the user touches outside
		return dialog;
	}

	/**
	 * Rows are drawn from sortedMap by position; allMethods is the full list that sorting and
	 * filtering start from.
	 */
	private class APIErrorsGenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		public class ViewHolder extends RecyclerView.ViewHolder {

			private final View itemWrapper;
			private final View textViewsWrapper;
			private final TextView methodNameTextView;
			private final TextView endpointTextView;
			private final Button isActiveIndicator;
			private final ImageButton removeButton;

			public ViewHolder(View itemView) {
				super(itemView);
				itemWrapper = itemView.findViewById(R.id.item_wrapper);
				textViewsWrapper = itemView.findViewById(R.id.text_views_wrapper);
				methodNameTextView = itemView.findViewById(R.id.method_name_text_view);
				endpointTextView = itemView.findViewById(R.id.endpoint_text_view);
				isActiveIndicator = itemView.findViewById(R.id.is_active_indicator);
				removeButton = itemView.findViewById(R.id.remove_button);
			}
		}

		/**
		 * Master list of every endpoint, reordered in place by each sortMethods call.
		 */
		private ArrayList<MethodHolder> allMethods;
		private Method selectedMethod;
		/**
		 * Last search text; reload reapplies it so actions taken in a row keep the current search.
		 */
		private String filteredText;
		/**
		 * Rows currently shown, in display order; getItemCount and onBindViewHolder read only
		 * this.
		 */
		private LinkedHashSet<MethodHolder> sortedMap;

		public APIErrorsGenAdapter(ArrayList<MethodHolder> originalMethods) {
			setMethods(originalMethods);
		}

		// Methods with a configured error action come first
		private synchronized void sortMethods() {
			// Sorting a copy and then swapping it in keeps the old list intact until the new order
			// is complete.
			ArrayList<MethodHolder> orderedList = new ArrayList<MethodHolder>(allMethods);

			// Collections.sort is stable, so endpoints with an error action move to the front
			// while each group keeps its previous order. Example: A(none), B(action), C(none),
			// D(action) becomes B, D, A, C.
			Collections.sort(orderedList, new Comparator<MethodHolder>() {
				@Override
				public int compare(MethodHolder o1, MethodHolder o2) {
					String s1 = APIDebuggerBottomSheetFragment.getRegexFromEndpoint(o1.getMethodString());
					String s2 = APIDebuggerBottomSheetFragment.getRegexFromEndpoint(o2.getMethodString());

					boolean hasErrorAction1 = s1!=null && APIDebuggerInterceptor.getErrorAction(s1)!=null;
					boolean hasErrorAction2 = s2!=null && APIDebuggerInterceptor.getErrorAction(s2)!=null;

					if(hasErrorAction1==hasErrorAction2){
						return 0;
					} else if(hasErrorAction1){
						return -1;
					} else if(hasErrorAction2){
						return 1;
					} else{
						return 0;
					}
				}
			});

			// Rebuilding the shown rows from the whole list means any active search is dropped, so
			// sortMethods must not run while a non-empty filter should stay in effect.
			sortedMap = new LinkedHashSet<>();

			for (MethodHolder methodHolder : orderedList) {
				sortedMap.add(methodHolder);
			}

			allMethods = orderedList;
		}

		/**
		 * An empty or null text re-sorts and shows everything. Otherwise an item stays if its
		 * lowercased method name or lowercased endpoint string contains the text; matches keep the
		 * master list's current order and are not re-sorted, so a row gaining an error action
		 * during a search only moves up once the search is cleared.
		 */
		public void filter(final String text) {
			filteredText = text;
			if (TextUtils.isEmpty(text)) {
				sortMethods();
				notifyDataSetChanged();
			} else {
				ArrayList<MethodHolder> filteredList = new ArrayList<>();
				for (MethodHolder item : allMethods) {
					String methodString = item.getMethodString();
					if (!item.getMethod().getName().toLowerCase().contains(filteredText) && !methodString.toLowerCase().contains(filteredText)) {
						continue;
					}
					filteredList.add(item);
				}
				sortedMap = new LinkedHashSet<>(filteredList);
				notifyDataSetChanged();
			}
		}

		@Override
		public int getItemCount() {
			// sortedMap is assigned in the constructor through setMethods, so the zero branch
			// covers only a set that was never built.
			return sortedMap != null ? sortedMap.size() : 0;
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
			// Out-of-range positions are skipped instead of failing the array index below.
			if (sortedMap.size() <= position) {
				return;
			}
			// A set has no index, so it is copied to an array to pick the element at this
			// position; the cost is linear on every bind.
			MethodHolder methodHolder = sortedMap.toArray(new MethodHolder[sortedMap.size()])[position];
			final Method method = methodHolder.getMethod();
			final String res = methodHolder.getMethodString();
			final String res1 = APIDebuggerBottomSheetFragment.getRegexFromEndpoint(res);

			// Error actions are keyed by the endpoint's regex form, the same key used when adding,
			// removing or toggling one.
			ErrorAction ea = APIDebuggerInterceptor.getErrorAction(res1);
			boolean isActive = false;
			if (ea != null) {
				isActive = ea.getEnabled();
			}
			((ViewHolder) holder).isActiveIndicator.setVisibility(ea != null ? View.VISIBLE : View.GONE);
			((ViewHolder) holder).isActiveIndicator.setBackgroundResource(isActive ? R.drawable.debugger_circle_green : R.drawable.debugger_circle_red);
			// Example: error code 500 shows "500", code 0 shows "Dly", and a row with no action
			// shows nothing, with the indicator hidden.
			String errorCodeString = ea != null ? (ea.getErrorCode() != 0 ? String.valueOf(ea.getErrorCode()) : "Dly") : "";
			((ViewHolder) holder).isActiveIndicator.setText(errorCodeString);
			((ViewHolder) holder).removeButton.setVisibility(ea == null ? View.GONE : View.VISIBLE);
			((ViewHolder) holder).removeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// reload re-runs the current filter so the list reflects the removal and, when
					// no search is active, the new ordering.
					APIDebuggerInterceptor.removeError(res1);
					reload();
				}
			});
			((ViewHolder) holder).isActiveIndicator.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggling only changes the enabled flag, so the action still exists, the
					// order cannot change and a redraw is enough.
					APIDebuggerInterceptor.changeErrorActivationState(res1);
					notifyDataSetChanged();
				}
			});


			((ViewHolder) holder).methodNameTextView.setText(methodHolder.getEnvironmentName() + ": " + method.getName());
			((ViewHolder) holder).endpointTextView.setText(methodHolder.getTypeAsString() + ": " + res);

			((ViewHolder) holder).textViewsWrapper.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the text area opens the error picker; its callback stores an enabled
					// ErrorAction for this endpoint's regex with the chosen code and expiry
					// timestamp.
					APISelectErrorBottomSheetFragment bottomSheetDialogFragment = APISelectErrorBottomSheetFragment.newInstance(new APISelectErrorBottomSheetFragment.OnClickListener() {
						@Override
						public void onErrorCodeSelect(int errorCode, long activeUntilTimestamp) {
							APIDebuggerInterceptor.addError(APIDebuggerBottomSheetFragment.getRegexFromEndpoint(res), new ErrorAction(APIDebuggerBottomSheetFragment.getRegexFromEndpoint(res), true, errorCode, activeUntilTimestamp));
							// Reloading moves the endpoint to the front when no search is active
							// and shows its new indicator.
							mAdapter.reload();
						}
					});
					bottomSheetDialogFragment.show(requireActivity().getSupportFragmentManager(), "APISelectErrorBottomSheetFragment");
				}
			});
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
			View listItem = layoutInflater.inflate(R.layout.item_api_for_error, parent, false);
			return new ViewHolder(listItem);
		}

		/**
		 * Before any search, filteredText is null, which TextUtils treats as empty, giving the
		 * full sorted list.
		 */
		public void reload() {
			filter(filteredText);
		}

		/**
		 * Replaces the master list and re-sorts it, which also resets the displayed rows to the
		 * whole list.
		 */
		public void setMethods(ArrayList<MethodHolder> originalMethods) {
			allMethods = originalMethods;
			sortMethods();
		}
	}

	@Override
	public void show(@NonNull FragmentManager manager, @Nullable String tag) {
		// When the debugger is inactive the sheet is not shown and the last-opened screen is left
		// unchanged.
		if (APIDebuggerInterceptor.IsDebuggerActive) {
			super.show(manager, tag);
			APIDebuggerBottomSheetFragment.setLastOpenedScreen(APIErrorsGenBottomSheetFragment.class.toString());
		}
	}

	@Override
	public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
		if (APIDebuggerInterceptor.IsDebuggerActive) {
			super.showNow(manager, tag);
			APIDebuggerBottomSheetFragment.setLastOpenedScreen(APIErrorsGenBottomSheetFragment.class.toString());
		}
	}

	@Override
	public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
		if (APIDebuggerInterceptor.IsDebuggerActive) {
			// The screen is recorded before the transaction is committed; -1 is returned when
			// nothing was shown, since no back stack entry exists.
			APIDebuggerBottomSheetFragment.setLastOpenedScreen(APIErrorsGenBottomSheetFragment.class.toString());
			return super.show(transaction, tag);
		}
		return -1;
	}

}
