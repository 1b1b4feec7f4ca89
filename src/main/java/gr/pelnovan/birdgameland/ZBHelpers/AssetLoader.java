/*
 * Loads and holds, in static fields, every shared asset: regions cut from one atlas chosen by day
 * and language, an animated bird, sounds, scaled fonts, high-score preferences and, optionally, 32
 * rain particle effects. load must run before any high-score getter or setter, because prefs is
 * assigned only there. day, language and rainy must be set before load, because they decide which
 * files load opens. dispose frees what load created, and it reads rainy again to decide whether to
 * free the rain effects.
 */
package gr.pelnovan.birdgameland.ZBHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

	/**
	 * Read by load to decide whether to create and start the 32 rain effects, and by dispose to
	 * decide whether to free them.
	 */
	public static boolean rainy = false;
	/**
	 * texture is the atlas for every region below except logo, which is cut from logoTexture.
	 */
	public static Texture texture, logoTexture;

	public static TextureRegion playButtonUp, playButtonDown,
			pausebutton, logo, skullUp, skullDown, bar, star, noStar, zbLogo;
    public static TextureRegion taptofly;
	public static TextureRegion bg, grass, sun, moon, cloud1, cloud2, gameOver,
			highScore, scoreboard, retry, ready;
	/**
	 * Built in load from birdDown, bird and birdUp.
	 */
	public static Animation birdAnimation;
	public static TextureRegion bird, birdDown, birdUp;
	public static Sound dead, flap, coin, fall;
    /**
     * load picks the day atlas only for the exact string "day"; any other value, including a
     * different case, picks the night atlas.
     */
    public static String day = "day";
    public static BitmapFont font, shadow, whiteFont;
	/**
	 * Assigned only in load; the getters and setters below all use it, so calling them before load
	 * throws a NullPointerException.
	 */
	private static Preferences prefs;
	public static ParticleEffect rainParticle1, rainParticle2, rainParticle3, rainParticle4,
			rainParticle5, rainParticle6, rainParticle7, rainParticle8,
			rainParticle9, rainParticle10, rainParticle11, rainParticle12,
			rainParticle13, rainParticle14, rainParticle15, rainParticle16,
			rainParticle17, rainParticle18, rainParticle19, rainParticle20,
			rainParticle21, rainParticle22, rainParticle23, rainParticle24,
			rainParticle25, rainParticle26, rainParticle27, rainParticle28,
			rainParticle29, rainParticle30, rainParticle31, rainParticle32;
    /**
     * "IT", "EL", "DE" and "FR" select a localized atlas in load; any other value, such as the
     * default "ENG", selects the plain one.
     */
    public static String language = "ENG";
	public static int counter, counter1, counter2, counter3, counter4, counter5, counter6, counter7,
			counter8, counter9, counter10, counter11, counter12, counter13, counter14, counter15,
			counter16, counter17, counter18, counter19, counter20, counter21, counter22, counter23,
			counter24, counter25, counter26, counter27, counter28, counter29, counter30, counter31;


    /**
     * Each region needs texture to be set first, so the atlas is chosen before any region is cut;
     * sounds, fonts, preferences and rain come after and do not depend on the atlas.
     */
    public static void load() {
		logoTexture = new Texture(Gdx.files.internal("data/logo.png"));
		// Linear filtering smooths the logo when it is scaled, unlike the atlas, which uses
		// Nearest below.
		logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The logo is the 512 by 114 pixel area at the top left of its texture.
		logo = new TextureRegion(logoTexture, 0, 0, 512, 114);

        // For example, day "day" with language "DE" loads texture-new-de.png, day "night" with
        // "DE" loads texture-night-new-de.png, and "ENG" in the day loads texture-new.png.
        if (day.equals("day")) {
            if(language.equals("IT")){
                texture = new Texture(Gdx.files.internal("data/texture-new-it.png"));
            } else
                if(language.equals("EL")) {
                texture = new Texture(Gdx.files.internal("data/texture-new-el.png"));
            }else
                if(language.equals("DE")){
                texture = new Texture(Gdx.files.internal("data/texture-new-de.png"));
            }else
                if(language.equals("FR")){
                texture = new Texture(Gdx.files.internal("data/texture-new-fr.png"));
            }else {

                texture = new Texture(Gdx.files.internal("data/texture-new.png"));
            }
        } else {
            if (language.equals("IT")) {
                texture = new Texture(Gdx.files.internal("data/texture-night-new-it.png"));
            } else if (language.equals("EL")) {
                texture = new Texture(Gdx.files.internal("data/texture-night-new-el.png"));
            } else if (language.equals("DE")) {
                texture = new Texture(Gdx.files.internal("data/texture-night-new-de.png"));
            } else if (language.equals("FR")) {
                texture = new Texture(Gdx.files.internal("data/texture-night-new-fr.png"));
            } else {
                texture = new Texture(Gdx.files.internal("data/texture-night-new.png"));
            }
        }
			// Nearest filtering keeps the small pixel-art regions sharp when they are scaled up.
			texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

            // Regions are given as x, y, width and height in atlas pixels. Each one is flipped on
            // y, matching the negative y scale that is later given to the fonts, so art and text
            // share one vertical orientation.
            playButtonUp = new TextureRegion(texture, 0, 83, 29, 16);
            playButtonDown = new TextureRegion(texture, 29, 83, 29, 16);
            playButtonUp.flip(false, true);
            playButtonDown.flip(false, true);


        taptofly = new TextureRegion(texture, 0, 62, 48, 7);
        taptofly.flip(false, true);

            pausebutton = new TextureRegion(texture, 211, 82, 9, 12);
            pausebutton.flip(false, true);
            // sun and moon are cut from the same rectangle, so within one atlas they show the same
            // image.
            sun =  new TextureRegion(texture, 225, 0, 22, 21);
            sun.flip(false, true);
            moon = new TextureRegion(texture, 225, 0, 22, 21);
            moon.flip(false, true);
            cloud1 = new TextureRegion(texture, 206, 35, 48, 21);
            cloud1.flip(false, true);
            cloud2 = new TextureRegion(texture, 210, 62, 39, 15);
            cloud2.flip(false, true);
            ready = new TextureRegion(texture, 59, 83, 34, 7);
            ready.flip(false, true);

            retry = new TextureRegion(texture, 59, 110, 33, 7);
            retry.flip(false, true);
            gameOver = new TextureRegion(texture, 59, 92, 46, 7);
            gameOver.flip(false, true);
            scoreboard = new TextureRegion(texture, 111, 83, 97, 37);
            scoreboard.flip(false, true);
            // star and noStar are neighbouring 10 by 10 cells, 13 pixels apart in x.
            star = new TextureRegion(texture, 152, 70, 10, 10);
            noStar = new TextureRegion(texture, 165, 70, 10, 10);
            star.flip(false, true);
            noStar.flip(false, true);

            highScore = new TextureRegion(texture, 59, 101, 48, 7);
            highScore.flip(false, true);
            zbLogo = new TextureRegion(texture, 0, 55, 135, 24);
            zbLogo.flip(false, true);


            bg = new TextureRegion(texture, 0, 0, 136, 43);
            bg.flip(false, true);
            grass = new TextureRegion(texture, 0, 43, 143, 11);
            grass.flip(false, true);


            // The three bird frames sit side by side, 17 pixels apart: at x = 136, 153 and 170.
            birdDown = new TextureRegion(texture, 136, 0, 17, 12);
            birdDown.flip(false, true);
            bird = new TextureRegion(texture, 153, 0, 17, 12);
            bird.flip(false, true);
            birdUp = new TextureRegion(texture, 170, 0, 17, 12);
            birdUp.flip(false, true);


            TextureRegion[] birds = {birdDown, bird, birdUp};
            // Each frame lasts 0.06 s. Ping-pong plays the frames as down, mid, up, mid, down and
            // so on, so one full flap covers 4 frame steps, or 0.24 s.
            birdAnimation = new Animation(0.06f, birds);
            birdAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);


            skullUp = new TextureRegion(texture, 192, 0, 24, 14);
            // Create by flipping existing skullUp
            skullDown = new TextureRegion(skullUp);
            // skullUp, unlike its neighbours, is left unflipped, and skullDown is a copy flipped
            // on y. The two are mirror images of one atlas rectangle.
            skullDown.flip(false, true);


            // A 22 by 3 pixel strip of the atlas.
            bar = new TextureRegion(texture, 136, 16, 22, 3);
            bar.flip(false, true);

            // All four sounds are freed in dispose and stay valid until then.
            dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
            flap = Gdx.audio.newSound(Gdx.files.internal("data/flap.wav"));
            coin = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
            fall = Gdx.audio.newSound(Gdx.files.internal("data/fall.wav"));

            font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
            // The negative y scale flips the glyphs to match the flipped regions. font and shadow
            // share a 0.35 scale so that the shadow lines up under the text, while whiteFont is
            // drawn smaller, at 0.30.
            font.getData().setScale(.35f, -.35f);
            whiteFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
            whiteFont.getData().setScale(.30f, -.30f);
            shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
            shadow.getData().setScale(.35f, -.35f);
            // Create high score file if it doesn't exist
            prefs = Gdx.app.getPreferences("squareBirdPrefsFile");

            // Each key is seeded with 0 only when it is absent, so a reload keeps any stored
            // score.
            if (!prefs.contains("highScore")) {
                prefs.putInteger("highScore", 0);

            }

            // Create high score file if it doesn't exist
            if (!prefs.contains("highScore55")) {
                // The keys follow the pattern "highScore" + sessionGames, with an optional "land"
                // suffix, as built by the setters below.
                prefs.putInteger("highScore55", 0);
            }
            // Create high score file if it doesn't exist
            if (!prefs.contains("highScore45")) {
                prefs.putInteger("highScore45", 0);
            }
            // Create high score file if it doesn't exist
            if (!prefs.contains("highScore35")) {
                prefs.putInteger("highScore35", 0);
            }
            // Create high score file if it doesn't exist
            if (!prefs.contains("highScore55land")) {
                prefs.putInteger("highScore55land", 0);
            }
            // Create high score file if it doesn't exist
            if (!prefs.contains("highScore45land")) {
                // No "highScore35land" key is seeded; getHighScore(35, true) still returns 0 while
                // that key is missing, because Preferences.getInteger defaults to 0.
                prefs.putInteger("highScore45land", 0);
            }

            // All 32 effects load the same rain2land.p definition, with its images resolved from
            // the data folder. Each one is started at once, so it is already emitting before the
            // first frame that draws it.
            if (rainy) {
                rainParticle1 = new ParticleEffect();
                rainParticle1.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle1.start();
                rainParticle2 = new ParticleEffect();
                rainParticle2.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle2.start();

                rainParticle3 = new ParticleEffect();
                rainParticle3.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle3.start();
                rainParticle4 = new ParticleEffect();
                rainParticle4.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle4.start();
                rainParticle5 = new ParticleEffect();
                rainParticle5.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle5.start();
                rainParticle6 = new ParticleEffect();
                rainParticle6.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle6.start();
                rainParticle7 = new ParticleEffect();
                rainParticle7.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle7.start();
                rainParticle8 = new ParticleEffect();
                rainParticle8.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle8.start();
                rainParticle9 = new ParticleEffect();
                rainParticle9.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle9.start();
                rainParticle10 = new ParticleEffect();
                rainParticle10.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle10.start();

                // more rain.
                rainParticle11 = new ParticleEffect();
                rainParticle11.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle11.start();
                rainParticle12 = new ParticleEffect();
                rainParticle12.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle12.start();
                rainParticle13 = new ParticleEffect();
                rainParticle13.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle13.start();
                rainParticle14 = new ParticleEffect();
                rainParticle14.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle14.start();
                rainParticle15 = new ParticleEffect();
                rainParticle15.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle15.start();
                rainParticle16 = new ParticleEffect();
                rainParticle16.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle16.start();
                rainParticle17 = new ParticleEffect();
                rainParticle17.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle17.start();
                rainParticle18 = new ParticleEffect();
                rainParticle18.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle18.start();
                rainParticle19 = new ParticleEffect();
                rainParticle19.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle19.start();
                rainParticle20 = new ParticleEffect();
                rainParticle20.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle20.start();

                // more rain.
                rainParticle21 = new ParticleEffect();
                rainParticle21.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle21.start();
                rainParticle22 = new ParticleEffect();
                rainParticle22.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle22.start();
                rainParticle23 = new ParticleEffect();
                rainParticle23.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle23.start();
                rainParticle24 = new ParticleEffect();
                rainParticle24.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle24.start();
                rainParticle25 = new ParticleEffect();
                rainParticle25.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle25.start();
                rainParticle26 = new ParticleEffect();
                rainParticle26.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle26.start();
                rainParticle27 = new ParticleEffect();
                rainParticle27.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle27.start();
                rainParticle28 = new ParticleEffect();
                rainParticle28.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle28.start();
                rainParticle29 = new ParticleEffect();
                rainParticle29.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle29.start();
                rainParticle30 = new ParticleEffect();
                rainParticle30.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle30.start();

                // more rain.
                rainParticle31 = new ParticleEffect();
                rainParticle31.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle31.start();
                rainParticle32 = new ParticleEffect();
                rainParticle32.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                rainParticle32.start();
            }
	}

	/**
	 * Writes the plain "highScore" key and flushes it at once, so the value survives the app
	 * closing.
	 */
	public static void setHighScore(int val) {
		prefs.putInteger("highScore", val);
		prefs.flush();
	}

	public static int getHighScore() {
		return prefs.getInteger("highScore");
	}

	/**
	 * The key is built by concatenation; for example, sessionGames 45 gives "highScore45".
	 */
	public static void setHighScore(int val, int sessionGames) {
		prefs.putInteger("highScore" + sessionGames, val);
		prefs.flush();
	}

	/**
	 * The overload alone selects the land key, because isLand is not read: (120, 55, false) still
	 * writes 120 to "highScore55land".
	 */
	public static void setHighScore(int val, int sessionGames, boolean isLand) {
		prefs.putInteger("highScore" + sessionGames + "land", val);
		prefs.flush();
	}

	/**
	 * As with the setter, isLand only selects this overload; sessionGames 45 reads
	 * "highScore45land".
	 */
	public static int getHighScore(int sessionGames, boolean isLand) {
		return prefs.getInteger("highScore" + sessionGames + "land");
	}

	/**
	 * For example, sessionGames 35 reads "highScore35", which load seeds with 0.
	 */
	public static int getHighScore(int sessionGames) {
		return prefs.getInteger("highScore" + sessionGames);
	}

	/**
	 * Must follow load. Freeing texture also invalidates every region cut from it, so no region
	 * may be drawn after this call.
	 */
	public static void dispose() {
		texture.dispose();
		dead.dispose();
		flap.dispose();
		coin.dispose();	
		font.dispose();	
		shadow.dispose();
		logoTexture.dispose();
		fall.dispose();
		whiteFont.dispose();
		// If rainy is true here, every rainParticle field must be non-null, which holds only if
		// rainy was also true when load ran.
		if (rainy) {
			// The array is built inline only so that one loop can free all 32 effects.
			for (ParticleEffect effect : new ParticleEffect[] {
					rainParticle1, rainParticle2, rainParticle3, rainParticle4, rainParticle5, rainParticle6,
					rainParticle7, rainParticle8, rainParticle9, rainParticle10, rainParticle11, rainParticle12,
					rainParticle13, rainParticle14, rainParticle15, rainParticle16, rainParticle17, rainParticle18,
					rainParticle19, rainParticle20, rainParticle21, rainParticle22, rainParticle23, rainParticle24,
					rainParticle25, rainParticle26, rainParticle27, rainParticle28, rainParticle29, rainParticle30,
					rainParticle31, rainParticle32}) {
				effect.dispose();
			}
		}
	}

}
