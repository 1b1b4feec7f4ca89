package gr.pelnovan.birdgameland.Screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import gr.pelnovan.birdgameland.TweenAccessors.SpriteAccessor;
import gr.pelnovan.birdgameland.ZBGame;
import gr.pelnovan.birdgameland.ZBHelpers.AssetLoader;

/**
 * The opening screen: the logo fades in and out on white, then the game screen is shown.
 */
public class SplashScreen implements Screen {

	private final ZBGame game;
	private TweenManager manager;
	private SpriteBatch batcher;
	private Sprite sprite;

	public SplashScreen(ZBGame game) {
		this.game = game;
	}

	@Override
	public void show() {
		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		sprite = new Sprite(AssetLoader.logo);
		// The logo spans 70% of the screen's width, centred, and starts transparent.
		float scale = width * .7f / sprite.getWidth();
		sprite.setSize(sprite.getWidth() * scale, sprite.getHeight() * scale);
		sprite.setPosition((width - sprite.getWidth()) / 2, (height - sprite.getHeight()) / 2);
		sprite.setColor(1, 1, 1, 0);

		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		manager = new TweenManager();
		// Fades in over 0.8 s, holds 0.4 s, fades out the same way, then the game screen follows.
		Tween.to(sprite, SpriteAccessor.ALPHA, .8f).target(1).ease(TweenEquations.easeInOutQuad)
				.repeatYoyo(1, .4f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						game.setScreen(new GameScreen());
					}
				}).setCallbackTriggers(TweenCallback.COMPLETE).start(manager);
		batcher = new SpriteBatch();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batcher.begin();
		sprite.draw(batcher);
		batcher.end();
		// Last, as its end hides this screen.
		manager.update(delta);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		batcher.dispose();
	}

	@Override
	public void dispose() {
	}
}
