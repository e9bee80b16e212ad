package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

import valrirel.starstarstar.cn.base.MyActBase;

/**
 * Map of one KTV: its name as the title, its city and address, and a marker at its position. The
 * extras are "city", "address", "ktv_name" and "ktv_position_XY" ("longitude,latitude").
 */
public class BasicMapActivity extends MyActBase {
	private MapView mapView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.ktv_map_activity);
		String city = getIntent().getStringExtra("city");
		String address = getIntent().getStringExtra("address");
		String ktvName = getIntent().getStringExtra("ktv_name");
		String position = getIntent().getStringExtra("ktv_position_XY");
		addTextNav(ktvName == null ? "" : ktvName);
		((TextView) findViewById(R.id.ktv_map_address)).setText(
				(city == null ? "" : city) + (address == null ? "" : address));

		mapView = (MapView) findViewById(R.id.ktv_map_view);
		mapView.onCreate(savedInstanceState);
		// Read the same way as a_map in the venue list: longitude first. A position that cannot
		// be read leaves the map without a marker.
		try {
			String[] xy = position.split(",");
			LatLng latLng = new LatLng(Double.parseDouble(xy[1].trim()),
					Double.parseDouble(xy[0].trim()));
			mapView.getMap().addMarker(new MarkerOptions().position(latLng).title(ktvName)
					.snippet(address));
		} catch (RuntimeException e) {
			// no marker
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
