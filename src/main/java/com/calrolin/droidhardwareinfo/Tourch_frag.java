/*
 * Builds the torch screen: a toggle whose state follows Flash_service.isRunning, a button
 * (button1) coloured by applyColor, and 27 colour buttons. onCreateView resets color to white,
 * gives each button its own listener holding this fragment, checks for a camera flash and, when
 * there is none, shows an error dialog and hides the toggle. The toggle is set from
 * Flash_service.isRunning before its FlashToggleListener is attached. applyColor paints button1
 * with the string in the public color field, and getFlashToggle exposes the toggle to other
 * classes.
 */
package com.calrolin.droidhardwareinfo;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

public class Tourch_frag extends Fragment {
	
	/**
	 * Set in onCreateView from the camera-flash feature check.
	 */
	private boolean hasFlash;
	  /**
	   * The toggle of this fragment's view, returned by getFlashToggle.
	   */
	  private ToggleButton flashToggle;
	  /**
	   * Any string Color.parseColor accepts, such as "#RRGGBB", "#AARRGGBB" or a supported colour
	   * name.
	   */
	  public String color;
	  private Button colorButton;
	  
	  
	  /**
	   * Color.parseColor throws IllegalArgumentException for an unknown string, and colorButton is
	   * null until onCreateView runs, so call this only once the view exists.
	   */
	  public void applyColor() {
	        colorButton.setBackgroundColor(Color.parseColor(color));
	  }
	  
	  
	  @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		  View fragView=inflater.inflate(R.layout.torch_layout, container,false);
		  // Reset to white on every view creation, so a colour chosen earlier is not kept.
		  color = "#FFFFFF";
		  colorButton = (Button)fragView.findViewById(R.id.button1);
		  // button1 is the button applyColor recolours.
		  colorButton.setOnClickListener(new TorchLaunchListener(Tourch_frag.this));
		  
		  Button button = (Button)fragView.findViewById(R.id.button2);
		  // button2 to button28 each get a separate listener holding this fragment; the layout
		  // must define every id, or findViewById returns null and setOnClickListener throws.
		  button.setOnClickListener(new ColorWhiteListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button3);
		  button.setOnClickListener(new ColorForestGreenListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button4);
		  button.setOnClickListener(new  ColorYellowSecondListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button5);
		  button.setOnClickListener(new  ColorRedListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button6);
		  button.setOnClickListener(new  ColorBlueListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button7);
		  button.setOnClickListener(new  ColorIndigoListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button8);
		  button.setOnClickListener(new ColorVioletListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button9);
		  button.setOnClickListener(new ColorPurpleListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button10);
		  button.setOnClickListener(new TorchColorPurpleListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button11);
		  button.setOnClickListener(new TorchColorMagentaListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button12);
		  button.setOnClickListener(new TorchColorPinkListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button13);
		  button.setOnClickListener(new TorchColorHotPinkListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button14);
		  button.setOnClickListener(new TorchColorRoseListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button15);
		  button.setOnClickListener(new TorchColorRedListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button16);
		  button.setOnClickListener(new TorchColorRedOrangeListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button17);
		  button.setOnClickListener(new TorchColorOrangeListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button18);
		  button.setOnClickListener(new ColorOrangeListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button19);
		  button.setOnClickListener(new ColorGoldListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button20);
		  button.setOnClickListener(new ColorYellowListener (Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button21);
		  button.setOnClickListener(new ColorLimeListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button22);
		  button.setOnClickListener(new ColorLightGreenListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button23);
		  button.setOnClickListener(new ColorGreenListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button24);
		  button.setOnClickListener(new ColorDarkGreenListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button25);
		  button.setOnClickListener(new ColorEmeraldListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button26);
		  button.setOnClickListener(new ColorJadeListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button27);
		  button.setOnClickListener(new ColorTealListener(Tourch_frag.this));
		  
		  button = (Button)fragView.findViewById(R.id.button28);
		  button.setOnClickListener(new ColorOceanBlueListener(Tourch_frag.this));
		
		  // FEATURE_CAMERA_FLASH is reported only when the device has a camera flash.
		  hasFlash = getActivity().getPackageManager()
				  .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		  
		  
	        if (!hasFlash) {
	            // Built from the activity, so getActivity must be non-null here; OK goes to
	            // TorchNoOpDialogListener.
	            AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
	            alert.setTitle("Error");
	            alert.setMessage("Sorry, your device doesn't support flash light!");
	            alert.setButton("OK", new TorchNoOpDialogListener(Tourch_frag.this));
	            alert.show();
	        }
	        
	        flashToggle = (ToggleButton)fragView.findViewById(R.id.toggleButton1);
	        TextView notice = (TextView)fragView.findViewById(R.id.textView1);
	            
	  	      // Reads a static flag, so the toggle matches a running service even after the view
	  	      // is rebuilt; only the on state changes the background, the off state keeps the
	  	      // layout's default.
	  	      if (Flash_service.isRunning) {
	  	            flashToggle.setChecked(true);
	  	            flashToggle.setBackgroundResource(R.drawable.torch_on);
	  	      }
	  	      else {
	  	            flashToggle.setChecked(false);
	  	      }
	  
	  	      // INVISIBLE still reserves the toggle's space, while GONE removes the notice text
	  	      // from the layout.
	  	      if(!hasFlash ){ flashToggle.setVisibility(View.INVISIBLE); notice.setVisibility(View.GONE);} //hasFlash
	  	    // Attached after setChecked, so setting the start state does not fire
	  	    // FlashToggleListener; attaching it earlier would fire it on each view creation while
	  	    // the service runs.
	  	    flashToggle.setOnCheckedChangeListener(new FlashToggleListener(Tourch_frag.this));
		   return fragView;    
		}
	  
	  static ToggleButton getFlashToggle(Tourch_frag fragment) {
		  // Returns null until that fragment's onCreateView has run.
		  return fragment.flashToggle;
	  }

}
