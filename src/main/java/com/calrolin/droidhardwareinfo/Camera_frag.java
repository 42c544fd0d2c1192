/*
 * Lists the camera parameters of the rear camera (id 0) or the front camera (id 1) in a list view.
 * The first load for each camera opens it, finds its largest picture size and stores the flattened
 * parameter string and a megapixel summary in SharedPreferences. Later loads read those cached
 * values and do not open the camera. The semicolon-separated key=value string is counted by
 * countParams and turned into label/value rows, which follow a "Camera" summary row. The rows are
 * shown through a NoticeAdapter that is kept in a static field, which the click listeners reach
 * through the static accessors.
 */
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

public class Camera_frag extends Fragment {

	private Button backButton;
	private Button frontButton;
	/**
	 * Holds the count from Camera.getNumberOfCameras, cached under "Cn" so that later front loads
	 * skip the query.
	 */
	private int cameraCount;
	private TextView statusText;
	private SharedPreferences prefs;
	private View.OnClickListener backCameraListener = new BackCameraClickListener(this);
	private View.OnClickListener frontCameraListener = new FrontCameraClickListener(this);

	public String rearMegapixels = "unknown";
	public String frontMegapixels = "unknown";

	/**
	 * These fields are static, so every instance shares the adapter and the selected camera name,
	 * and both outlive the view; showList replaces the adapter on each load.
	 */
	private static NoticeAdapter infoAdapter;
	private static String cameraName = "Back Camera";
	ListView infoList;
	/**
	 * Raw list of HashMap rows with "notice" (label) and "date" (value) keys. Both builders append
	 * to this list and return it, so rows added by earlier loads stay in it; only onCreateView
	 * creates a fresh list.
	 */
	ArrayList rows;

	Context context;

	/**
	 * The pattern keeps at most one decimal and drops a trailing zero: 12.0 gives "12" and 8.29
	 * gives "8.3".
	 */
	public static String formatMegapixels(double value) {
		return new DecimalFormat("#.#").format(value);
	}

	private boolean hasCamera(Context context) {
		return context.getPackageManager().hasSystemFeature(
				"android.hardware.camera");
	}

	/**
	 * Returns null instead of throwing when Camera.open fails, for example when the camera is busy
	 * or the id does not exist; both loaders do nothing on null.
	 */
	public static Camera openCamera(int cameraId) {
		try {
			return Camera.open(cameraId);
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void loadFrontCamera() {
		if (hasCamera(context)) {
			if (prefs.contains("Cn"))
				cameraCount = prefs.getInt("Cn", 0);
			else {
				cameraCount = Camera.getNumberOfCameras();
				SharedPreferences.Editor prefedit = prefs.edit();
				prefedit.putInt("Cn", cameraCount);
				prefedit.commit();
			}
			// A count other than 1 or 2 leaves the list and the status text unchanged.
			if (cameraCount == 1) {
				statusText.setText(" No Front Camera");
				statusText.setVisibility(TextView.VISIBLE);
			}
			if (cameraCount == 2) {
				String params;
				// Cached path: the front camera is not opened, and the summary row comes from the
				// stored "MPF" text.
				if (prefs.contains("C2param")) {
					params = prefs.getString("C2param", null);
					frontMegapixels = prefs.getString("MPF", null);

					HashMap cameraRow = new HashMap();
					cameraRow.put("date", frontMegapixels);
					cameraRow.put("notice", "Camera");
					rows.add(cameraRow);
					int count = countParams(params);
					ArrayList newList = buildRowsFromParams(params, count);
					showList(newList);
				} else {
					String largestSize = null;
					float megapixels = 0.0F;
					long maxPixels = 0L;
					Camera camera = openCamera(1);
					if (camera != null) {
						Camera.Parameters parameters = camera
								.getParameters();
						// pick the largest supported picture size
						for (int i = 0;; i++) {
							if (i >= parameters.getSupportedPictureSizes()
									.size())
								break;
							int width = parameters.getSupportedPictureSizes()
									.get(i).width;
							int height = parameters.getSupportedPictureSizes()
									.get(i).height;
							// Pixel count of this size. 4000 x 3000 gives 12000000, so megapixels is
							// 12.0 and the row reads "12 MP (4000 x 3000)". The strict comparison
							// keeps the first of equal sizes.
							long pixels = width * height;
							if (pixels > maxPixels) {
								largestSize = String.valueOf(parameters
										.getSupportedPictureSizes().get(i).width)
										+ " x "
										+ String.valueOf(parameters
												.getSupportedPictureSizes().get(
														i).height);
								megapixels = (float) pixels / 1000000.0F;
								maxPixels = pixels;
							}
						}

						// flatten returns every parameter as "key=value" pairs joined by ';',
						// which is the format that countParams and the row builders parse.
						params = parameters.flatten();
						
						SharedPreferences.Editor prefedit = prefs.edit();
						prefedit.putString("C2param", params);
						prefedit.putString("MPF", formatMegapixels(megapixels) + " MP ("
								+ largestSize + ")");
						prefedit.commit();
						camera.release();
						int count = countParams(params);
												
						HashMap cameraRow = new HashMap();
						cameraRow.put("date", formatMegapixels(megapixels) + " MP ("
								+ largestSize + ")");
						cameraRow.put("notice", "Camera");
						rows.add(cameraRow);

						ArrayList newList = buildRowsFromParams(params, count);
						showList(newList);
						camera.release();
					}
				}
			}
		}
	}

	/**
	 * Returns one more than the number of ';' characters: "a=1;b=2" gives 2, and a string with no
	 * ';' gives 1. This is the number of loop passes the row builders make.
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
		backButton = (Button) v.findViewById(R.id.button1);
		backButton.setOnClickListener(backCameraListener);
		frontButton = (Button) v.findViewById(R.id.button2);
		frontButton.setOnClickListener(frontCameraListener);
		rows = new ArrayList();
		context = getActivity();
		// The preferences file name comes from formatMegapixels applied to a fixed number, so
		// changing that format pattern would open a different file and lose the cache. context
		// must already be set here, and loadRearCamera also needs it.
		prefs = context.getSharedPreferences(
				Camera_frag.formatMegapixels(2.131493318E9D), Context.MODE_PRIVATE);

		infoList.setOnItemClickListener(new CameraItemClickListener(this));
		// The rear camera is listed as soon as the view is created; statusText and the other views
		// must already be found.
		loadRearCamera();
		return v;
	}

	/**
	 * Each pass cuts the text before the next ';', splits it at the first '=', turns hyphens in
	 * the key into spaces and capitalises the first letter. For example, "picture-size=4000x3000"
	 * gives the row "Picture size" / "4000x3000". Rows are added after any summary row already in
	 * rows.
	 */
	public ArrayList buildRows(String params, int count) {
		String notice = null;
		String date = null;
		String remaining = params;
		for (int i = 0; i < count; i++) {
			if (remaining.contains(";")) {
				int separatorIndex = remaining.indexOf(";");
				String entry = remaining.substring(0, separatorIndex);
				remaining = remaining.substring(separatorIndex + 1);

				int equalsIndex = entry.indexOf("=");
				String key = entry.substring(0, equalsIndex);
				date = entry.substring(equalsIndex + 1);

				String label = key.replaceAll("-", " ");
				notice = label.substring(0, 1).toUpperCase()
						+ label.substring(1);
			} else {
				// The last pair has no trailing ';', so it is parsed from the remaining text. If
				// that text has no '=', the row repeats the previous label and value.
				if (remaining.contains("=")) {
					int equalsIndex = remaining.indexOf("=");
					String label = remaining.substring(0, equalsIndex).replaceAll("-", " ");
					notice = label.substring(0, 1).toUpperCase()
							+ label.substring(1);
					date = remaining.substring(equalsIndex + 1);
				}
			}
			HashMap row = new HashMap();
			row.put("date", date);
			row.put("notice", notice);
			rows.add(row);
		}
		return rows;
	}

	public void loadRearCamera() {
		// Hides the " No Front Camera" message that loadFrontCamera may have shown.
		statusText.setVisibility(TextView.GONE);

		if (hasCamera(context)) {
			// Cached path: the rear camera is not opened, and the summary row comes from the
			// stored "MPR" text.
			if (prefs.contains("C1param")) {
				String params = prefs.getString("C1param", null);
				int count = countParams(params);
				
				rearMegapixels = prefs.getString("MPR", null);

				HashMap cameraRow = new HashMap();
				cameraRow.put("date", rearMegapixels);
				cameraRow.put("notice", "Camera");
				rows.add(cameraRow);

				ArrayList al = buildRows(params, count);

				showList(al);

			} else {
				String largestSize = null;
				String params = null;
				float megapixels = 0.0F;
				long maxPixels = 0L;
				Camera camera = openCamera(0);
				if (camera != null) {
					Camera.Parameters parameters = camera
							.getParameters();
					// pick the largest supported picture size
					for (int i = 0;; i++) {
						if (i >= parameters.getSupportedPictureSizes()
								.size())
							break;
						int width = parameters.getSupportedPictureSizes()
								.get(i).width;
						int height = parameters.getSupportedPictureSizes()
								.get(i).height;
						long pixels = width * height;
						if (pixels > maxPixels) {
							largestSize = String.valueOf(parameters
									.getSupportedPictureSizes().get(i).width)
									+ " x "
									+ String.valueOf(parameters
											.getSupportedPictureSizes().get(i).height);
							megapixels = (float) pixels / 1000000.0F;
							maxPixels = pixels;
						}
					}

					params = parameters.flatten();

					
					SharedPreferences.Editor prefedit = prefs.edit();
					prefedit.putString("C1param", params);
					prefedit.putString("MPR", formatMegapixels(megapixels) + " MP ("
							+ largestSize + ")");
					prefedit.commit();

					// count is taken from the freshly flattened string, so the cached and uncached
					// paths build the same rows.
					int count = countParams(params);

					
					HashMap cameraRow = new HashMap();
					cameraRow.put("date", formatMegapixels(megapixels) + " MP ("
							+ largestSize + ")");
					cameraRow.put("notice", "Camera");
					rows.add(cameraRow);

					ArrayList al = buildRows(params, count);

					showList(al);
					camera.release();
				}
			}
		}
	}

	public void showList(ArrayList arrayList) {

		// The adapter is kept in the static field so that getInfoAdapter returns the one currently
		// shown.
		infoAdapter = new NoticeAdapter(context, arrayList);
		infoList.setAdapter(infoAdapter);
	}

	/**
	 * Parses the same way as buildRows, except that date starts as the whole params string. If the
	 * first piece has no ';' and no '=', that first row shows the entire string with a null label.
	 */
	public ArrayList buildRowsFromParams(String params, int count) {
		String notice = null;
		String date = params;
		String remaining = params;
		for (int i = 0; i < count; i++) {
			if (remaining.contains(";")) {
				int separatorIndex = remaining.indexOf(";");
				String entry = remaining.substring(0, separatorIndex);
				remaining = remaining.substring(separatorIndex + 1);

				int equalsIndex = entry.indexOf("=");
				String key = entry.substring(0, equalsIndex);
				date = entry.substring(equalsIndex + 1);

				String label = key.replaceAll("-", " ");
				notice = label.substring(0, 1).toUpperCase()
						+ label.substring(1);
			} else {
				if (remaining.contains("=")) {
					int equalsIndex = remaining.indexOf("=");
					String label = remaining.substring(0, equalsIndex).replaceAll("-", " ");
					notice = label.substring(0, 1).toUpperCase()
							+ label.substring(1);
					date = remaining.substring(equalsIndex + 1);
				}
			}
			HashMap row = new HashMap();
			row.put("date", date);
			row.put("notice", notice);
			rows.add(row);
		}
		return rows;
	}

	// accessors used by the click listeners
	static NoticeAdapter getInfoAdapter(Camera_frag fragment) {
		return infoAdapter;
	}

	/**
	 * The fragment argument is ignored; the name is stored statically and is shared by all
	 * instances.
	 */
	static void setCameraName(Camera_frag fragment, String name) {
		cameraName = name;
	}

	static String getCameraName(Camera_frag fragment) {
		return cameraName;
	}

}
