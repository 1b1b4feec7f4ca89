/*
 * Lets the tween engine animate a Sprite's alpha: getValues reports the current alpha, and
 * setValues writes a new one.
 */
package gr.pelnovan.birdgameland.TweenAccessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {

    public static final int ALPHA = 1;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case ALPHA:
                returnValues[0] = target.getColor().a;
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case ALPHA:
                // The colour is reset to white on every step, so any tint on the sprite is lost
                // while it fades.
                target.setColor(1, 1, 1, newValues[0]);
                break;
        }
    }
}
