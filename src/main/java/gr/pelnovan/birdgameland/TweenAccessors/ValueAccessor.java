/*
 * Lets the tween engine read and write a Value's single float; tweenType is ignored, so every
 * tween type drives the same number.
 */
package gr.pelnovan.birdgameland.TweenAccessors;

import aurelienribon.tweenengine.TweenAccessor;

public class ValueAccessor implements TweenAccessor<Value>{
	

	
	@Override
	public int getValues(Value target, int tweenType, float[] returnValues) {
			returnValues[0] = target.getValue();
		return 1;
	}

	@Override
	public void setValues(Value target, int tweenType, float[] newValues) {

			target.setValue(newValues[0]);
			
	}

}
