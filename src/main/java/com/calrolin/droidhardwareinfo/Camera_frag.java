package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import com.calrolin.droidhardwareinfo.sensors.NoticeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment listing each camera's parameters. Results are cached in shared preferences, so each
 * camera is opened only on its first load.
 */
public class Camera_frag extends Fragment {

	private Button firstButton;
	private Button secondButton;
	private int cameraCount;
	private TextView statusText;
	private SharedPreferences prefs;
	private View.OnClickListener firstButtonListener = new BackCameraClickListener(this);
	private View.OnClickListener secondButtonListener = new FrontCameraClickListener(this);

	public String rearMegapixels = "unknown";
	public String frontMegapixels = "unknown";

	private static NoticeAdapter infoAdapter;
	private static String backCameraName = "Back Camera";
	ListView infoList;
	ArrayList rows;

	Context context;

	/**
	 * Rounds to at most one decimal and drops a trailing zero. For example, 12.16 gives "12.2" and
	 * 7.96 gives "8".
	 */
	public static String formatMegapixels(double paramDouble) {
		DecimalFormat localDecimalFormat = new DecimalFormat("#.#");
		return localDecimalFormat.format(paramDouble);
	}

	private boolean hasCamera(Context paramContext) {
		return paramContext.getPackageManager().hasSystemFeature(
				"android.hardware.camera");
	}

	/**
	 * Returns null instead of throwing when the camera cannot be opened, and callers then show no
	 * list.
	 */
	public static Camera openCamera(int paramInt) {
		try {
			return Camera.open(paramInt);
		} catch (Exception localException) {
		}
		return null;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Lists the front camera (index 1). The camera count is cached under "Cn", and only a count of
	 * exactly 2 produces a listing.
	 */
	public void loadCameraInfo() {
		boolean flag = hasCamera(context);
		if (flag) {
			if (prefs.contains("Cn"))
				cameraCount = prefs.getInt("Cn", 0);
			else {
				cameraCount = Camera.getNumberOfCameras();
				SharedPreferences.Editor prefedit = prefs.edit();
				prefedit.putInt("Cn", cameraCount);
				prefedit.commit();
			}
			// A single camera is reported as having no front camera.
			if (cameraCount == 1) {
				statusText.setText(" No Front Camera");
				statusText.setVisibility(TextView.VISIBLE);
			}
			if (cameraCount == 2) {
				String params;
				// Cached path reads the flattened parameters and megapixel summary stored on the
				// first open.
				if (prefs.contains("C2param")) {
					params = prefs.getString("C2param", null);
					frontMegapixels = prefs.getString("MPF", null);

					HashMap localHashMap1 = new HashMap();
					localHashMap1.put("date", frontMegapixels);
					localHashMap1.put("notice", "Camera");
					// The megapixel row is added first so it heads the list.
					rows.add(localHashMap1);
					int count = countParams(params);
					ArrayList newList = buildRowsFromParams(params, count);
					showList(newList);
				} else {
					String megapixels = null;
					float f = 0.0F;
					long l = 0L;
					Camera localCamera = openCamera(1);
					if (localCamera != null) {
						Camera.Parameters localParameters = localCamera
								.getParameters();
						// pick the largest supported picture size
						for (int i = 0;; i++) {
							if (i >= localParameters.getSupportedPictureSizes()
									.size())
								break;
							int j = localParameters.getSupportedPictureSizes()
									.get(i).width;
							int k = localParameters.getSupportedPictureSizes()
									.get(i).height;
							// Pixel count of this size. 4000 x 3000 gives 12000000, so f is 12.0
							// and the row reads "12 MP (4000 x 3000)". The strict comparison keeps
							// the first of equal sizes.
							long ll = j * k;
							if (ll > l) {
								megapixels = String.valueOf(localParameters
										.getSupportedPictureSizes().get(i).width)
										+ " x "
										+ String.valueOf(localParameters
												.getSupportedPictureSizes().get(
														i).height);
								f = (float) ll / 1000000.0F;
								l = ll;
							}
						}

						// Produces "key=value;key=value;...", which countParams and the row
						// builders split.
						params = localParameters.flatten();
						
						SharedPreferences.Editor prefedit = prefs.edit();
						prefedit.putString("C2param", params);
						prefedit.putString("MPF", formatMegapixels(f) + " MP ("
								+ megapixels + ")");
						prefedit.commit();
						localCamera.release();
						int count = countParams(params);
												
						HashMap localHashMap1 = new HashMap();
						localHashMap1.put("date", formatMegapixels(f) + " MP ("
								+ megapixels + ")");
						localHashMap1.put("notice", "Camera");
						rows.add(localHashMap1);

						ArrayList newList = buildRowsFromParams(params, count);
						showList(newList);
						localCamera.release();
					}
				}
			}
		}
	}

	/**
	 * Number of entries is the separator count plus one. "a=1;b=2;c=3" gives 3, and an empty
	 * string still gives 1.
	 */
	public int countParams(String input) {
		int i = 0;
		while (input.contains(";")) {
			int m = input.indexOf(";");
			input = input.substring(m + 1);
			i++;
		}
		i = i + 1;
		return i;

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.camera_fragment, container, false);

		infoList = (ListView) v.findViewById(R.id.listView1);
		statusText = (TextView) v.findViewById(R.id.textView2);
		firstButton = (Button) v.findViewById(R.id.button1);
		firstButton.setOnClickListener(firstButtonListener);
		secondButton = (Button) v.findViewById(R.id.button2);
		secondButton.setOnClickListener(secondButtonListener);
		// Both loaders append to this list, and it is only reset when the view is recreated.
		rows = new ArrayList();
		context = getActivity();
		// The file name comes from formatMegapixels of a fixed constant. Changing either selects
		// another file and drops every cached camera entry.
		prefs = context.getSharedPreferences(
				Camera_frag.formatMegapixels(2.131493318E9D), 0);

		infoList.setOnItemClickListener(new CameraItemClickListener(this));
		loadRearCamera();
		return v;
	}

	/**
	 * Turns each "key=value" entry into a row. The key has '-' replaced by spaces and its first
	 * letter capitalised, e.g. "preview-size=640x480" gives "Preview size" / "640x480". Rows are
	 * appended to the shared list, which is also returned.
	 */
	public ArrayList buildRows(String params, int count) {
		String notice = null;
		String date = null;
		String tempP = params;
		for (int i = 0; i < count; i++) {
			if (tempP.contains(";")) {
				int l = tempP.indexOf(";");
				String temp = tempP.substring(0, l);
				tempP = tempP.substring(l + 1);

				int k = temp.indexOf("=");
				String s1 = temp.substring(0, k);
				date = temp.substring(k + 1);

				String s = s1.replaceAll("-", " ");
				notice = s.substring(0, 1).toUpperCase()
						+ s.substring(1);
			} else {
				// The last entry has no ';' and is read only if it holds '='. Otherwise the
				// previous notice and date are repeated.
				if (tempP.contains("=")) {
					int j = tempP.indexOf("=");
					String s = tempP.substring(0, j).replaceAll("-", " ");
					notice = s.substring(0, 1).toUpperCase()
							+ s.substring(1);
					date = tempP.substring(j + 1);
				}
			}
			HashMap localHashMap = new HashMap();
			localHashMap.put("date", date);
			localHashMap.put("notice", notice);
			rows.add(localHashMap);
		}
		return rows;
	}

	/**
	 * Lists the rear camera (index 0), cached under "C1param" and "MPR".
	 */
	public void loadRearCamera() {
		// Hides the front-camera notice in case it was left showing.
		statusText.setVisibility(TextView.GONE);

		boolean flag = hasCamera(context);
		if (flag) {
			if (prefs.contains("C1param")) {
				String params = prefs.getString("C1param", null);
				int count = countParams(params);
				
				rearMegapixels = prefs.getString("MPR", null);

				HashMap localHashMap1 = new HashMap();
				localHashMap1.put("date", rearMegapixels);
				localHashMap1.put("notice", "Camera");
				rows.add(localHashMap1);

				ArrayList al = buildRows(params, count);

				showList(al);

			} else {
				String megapixels = null;
				String params = null;
				float f = 0.0F;
				long l = 0L;
				Camera localCamera = openCamera(0);
				if (localCamera != null) {
					Camera.Parameters localParameters = localCamera
							.getParameters();
					// pick the largest supported picture size
					for (int i = 0;; i++) {
						if (i >= localParameters.getSupportedPictureSizes()
								.size())
							break;
						int j = localParameters.getSupportedPictureSizes()
								.get(i).width;
						int k = localParameters.getSupportedPictureSizes()
								.get(i).height;
						long ll = j * k;
						if (ll > l) {
							megapixels = String.valueOf(localParameters
									.getSupportedPictureSizes().get(i).width)
									+ " x "
									+ String.valueOf(localParameters
											.getSupportedPictureSizes().get(i).height);
							f = (float) ll / 1000000.0F;
							l = ll;
						}
					}

					params = localParameters.flatten();

					
					SharedPreferences.Editor prefedit = prefs.edit();
					prefedit.putString("C1param", params);
					prefedit.putString("MPR", formatMegapixels(f) + " MP ("
							+ megapixels + ")");
					prefedit.commit();

					int count = countParams(params);

					
					HashMap localHashMap1 = new HashMap();
					localHashMap1.put("date", formatMegapixels(f) + " MP ("
							+ megapixels + ")");
					localHashMap1.put("notice", "Camera");
					rows.add(localHashMap1);

					ArrayList al = buildRows(params, count);

					showList(al);
					localCamera.release();
				}
			}
		}
	}

	public void showList(ArrayList arrayList) {

		// The static adapter is replaced on each call and read by the click listeners through
		// getInfoAdapter.
		infoAdapter = new NoticeAdapter(context, arrayList);
		infoList.setAdapter(infoAdapter);
	}

	/**
	 * Same as buildRows, except date starts as the whole params string. A last entry without '='
	 * therefore shows the full string.
	 */
	public ArrayList buildRowsFromParams(String params, int count) {
		String notice = null;
		String date = params;
		String tempP = params;
		for (int i = 0; i < count; i++) {
			if (tempP.contains(";")) {
				int l = tempP.indexOf(";");
				String temp = tempP.substring(0, l);
				tempP = tempP.substring(l + 1);

				int k = temp.indexOf("=");
				String s1 = temp.substring(0, k);
				date = temp.substring(k + 1);

				String s = s1.replaceAll("-", " ");
				notice = s.substring(0, 1).toUpperCase()
						+ s.substring(1);
			} else {
				if (tempP.contains("=")) {
					int j = tempP.indexOf("=");
					String s = tempP.substring(0, j).replaceAll("-", " ");
					notice = s.substring(0, 1).toUpperCase()
							+ s.substring(1);
					date = tempP.substring(j + 1);
				}
			}
			HashMap localHashMap = new HashMap();
			localHashMap.put("date", date);
			localHashMap.put("notice", notice);
			rows.add(localHashMap);
		}
		return rows;
	}

	// accessors used by the click listeners
	static NoticeAdapter getInfoAdapter(Camera_frag fragment) {
		// The fragment argument is not used; these read and write static state shared by all
		// instances.
		return infoAdapter;
	}

	static void setBackCameraName(Camera_frag fragment, String name) {
		backCameraName = name;
	}

	static String getBackCameraName(Camera_frag fragment) {
		return backCameraName;
	}

}
