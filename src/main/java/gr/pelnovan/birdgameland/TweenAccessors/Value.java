/*
 * Holds one float, starting at 1, for ValueAccessor tweens.
 */
package gr.pelnovan.birdgameland.TweenAccessors;

public class Value {
	
	private float val = 1;
	
	public float getValue(){
		return val;
	}
	
	public void setValue(float newVal){
		val = newVal;
	}
	
}
