package gr.pelnovan.birdgameland.ZBHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Static holder for all textures, sounds, fonts, effects and scores; every field stays null until
 * load() runs.
 */
public class AssetLoader {

	/**
	 * rainy, day and language are read only inside load(), so they must be set before it is
	 * called.
	 */
	public static boolean rainy = false;
	public static Texture texture, logoTexture;

	public static TextureRegion playButtonUp, playButtonDown,
			pausebutton, logo, skullUp, skullDown, bar, star, noStar, zbLogo;
    public static TextureRegion taptofly;
	public static TextureRegion bg, grass, sun, moon, cloud1, cloud2, gameOver,
			highScore, scoreboard, retry, ready;
	public static Animation birdAnimation;
	public static TextureRegion bird, birdDown, birdUp;
	public static Sound dead, flap, coin, fall;
    public static String day = "day";
    public static BitmapFont font, shadow, whiteFont;
	private static Preferences prefs;
	public static ParticleEffect p, p2,
			p3, p4, p5, p6, p7,
			p8, p9, p10, pa, p2a, p3a,
			p4a, p5a, p6a, p7a, p8a, p9a, p10a, pb,
			p2b, p3b, p4b, p5b, p6b, p7b, p8b, p9b,
			p10b, pc, p2c;
    public static String language = "ENG";
	public static int counter, counter1, counter2, counter3, counter4, counter5, counter6, counter7,
			counter8, counter9, counter10, counter11, counter12, counter13, counter14, counter15,
			counter16, counter17, counter18, counter19, counter20, counter21, counter22, counter23,
			counter24, counter25, counter26, counter27, counter28, counter29, counter30, counter31;


    /**
     * Builds every asset from the sheet chosen by day and language; calling it again replaces the
     * previous objects.
     */
    public static void load() {
		logoTexture = new Texture(Gdx.files.internal("data/logo.png"));
		logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The logo has its own texture with linear filtering for smooth scaling, unlike the main
		// sheet.
		logo = new TextureRegion(logoTexture, 0, 0, 512, 114);

        // Any value other than "day" selects the night sheets, and an unrecognised language falls
        // back to the default sheet.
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
			// Nearest filtering keeps the pixel art sharp when scaled up.
			texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

            // Regions are (x, y, width, height) in sheet pixels, so every language and night
            // variant must share this exact layout.
            playButtonUp = new TextureRegion(texture, 0, 83, 29, 16);
            playButtonDown = new TextureRegion(texture, 29, 83, 29, 16);
            // Regions are flipped vertically, like the fonts' negative y scale, so they draw
            // upright under a y-down projection.
            playButtonUp.flip(false, true);
            playButtonDown.flip(false, true);


        taptofly = new TextureRegion(texture, 0, 62, 48, 7);
        taptofly.flip(false, true);

            pausebutton = new TextureRegion(texture, 211, 82, 9, 12);
            pausebutton.flip(false, true);
            sun =  new TextureRegion(texture, 225, 0, 22, 21);
            sun.flip(false, true);
            // The moon uses the same rectangle as the sun, so both draw identically.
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


            birdDown = new TextureRegion(texture, 136, 0, 17, 12);
            birdDown.flip(false, true);
            bird = new TextureRegion(texture, 153, 0, 17, 12);
            bird.flip(false, true);
            birdUp = new TextureRegion(texture, 170, 0, 17, 12);
            birdUp.flip(false, true);


            TextureRegion[] birds = {birdDown, bird, birdUp};
            // 0.06 s per frame; ping-pong over three frames plays down, mid, up, mid, a 0.24 s
            // cycle.
            birdAnimation = new Animation(0.06f, birds);
            birdAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);


            skullUp = new TextureRegion(texture, 192, 0, 24, 14);
            // Create by flipping existing skullUp
            skullDown = new TextureRegion(skullUp);
            skullDown.flip(false, true);


            bar = new TextureRegion(texture, 136, 16, 22, 3);
            bar.flip(false, true);

            dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
            flap = Gdx.audio.newSound(Gdx.files.internal("data/flap.wav"));
            coin = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
            fall = Gdx.audio.newSound(Gdx.files.internal("data/fall.wav"));

            font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
            // Negative y scale flips glyphs for the same y-down drawing; whiteFont is drawn
            // slightly smaller.
            font.getData().setScale(.35f, -.35f);
            whiteFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
            whiteFont.getData().setScale(.30f, -.30f);
            shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
            shadow.getData().setScale(.35f, -.35f);
            // Create high score file if it doesn't exist
            prefs = Gdx.app.getPreferences("squareBirdPrefsFile");

            if (!prefs.contains("highScore")) {
                prefs.putInteger("highScore", 0);

            }

            // Create high score file if it doesn't exist
            if (!prefs.contains("highScore55")) {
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
                prefs.putInteger("highScore45land", 0);
            }

            // When rainy is false every effect field stays null; when true, 32 effects load the
            // same file and start immediately.
            if (rainy) {
                p = new ParticleEffect();
                p.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p.start();
                p2 = new ParticleEffect();
                p2.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p2.start();

                p3 = new ParticleEffect();
                p3.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p3.start();
                p4 = new ParticleEffect();
                p4.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p4.start();
                p5 = new ParticleEffect();
                p5.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p5.start();
                p6 = new ParticleEffect();
                p6.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p6.start();
                p7 = new ParticleEffect();
                p7.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p7.start();
                p8 = new ParticleEffect();
                p8.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p8.start();
                p9 = new ParticleEffect();
                p9.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p9.start();
                p10 = new ParticleEffect();
                p10.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p10.start();

                // more rain.
                pa = new ParticleEffect();
                pa.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                pa.start();
                p2a = new ParticleEffect();
                p2a.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p2a.start();
                p3a = new ParticleEffect();
                p3a.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p3a.start();
                p4a = new ParticleEffect();
                p4a.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p4a.start();
                p5a = new ParticleEffect();
                p5a.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p5a.start();
                p6a = new ParticleEffect();
                p6a.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p6a.start();
                p7a = new ParticleEffect();
                p7a.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p7a.start();
                p8a = new ParticleEffect();
                p8a.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p8a.start();
                p9a = new ParticleEffect();
                p9a.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p9a.start();
                p10a = new ParticleEffect();
                p10a.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p10a.start();

                // more rain.
                pb = new ParticleEffect();
                pb.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                pb.start();
                p2b = new ParticleEffect();
                p2b.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p2b.start();
                p3b = new ParticleEffect();
                p3b.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p3b.start();
                p4b = new ParticleEffect();
                p4b.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p4b.start();
                p5b = new ParticleEffect();
                p5b.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p5b.start();
                p6b = new ParticleEffect();
                p6b.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p6b.start();
                p7b = new ParticleEffect();
                p7b.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p7b.start();
                p8b = new ParticleEffect();
                p8b.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p8b.start();
                p9b = new ParticleEffect();
                p9b.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p9b.start();
                p10b = new ParticleEffect();
                p10b.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p10b.start();

                // more rain.
                pc = new ParticleEffect();
                pc.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                pc.start();
                p2c = new ParticleEffect();
                p2c.load(Gdx.files.internal("data/rain2land.p"), Gdx.files.internal("data"));
                p2c.start();
            }
	}

	/**
	 * Flushing persists the score at once rather than waiting for the app to close.
	 */
	public static void setHighScore(int val) {
		prefs.putInteger("highScore", val);
		prefs.flush();
	}

	public static int getHighScore() {
		return prefs.getInteger("highScore");
	}

	/**
	 * The key is built from the session count, e.g. 45 writes "highScore45".
	 */
	public static void setHighScore(int val, int sessionGames) {
		prefs.putInteger("highScore" + sessionGames, val);
		prefs.flush();
	}

	/**
	 * The key always ends in "land" whatever isLand holds; e.g. 55 writes "highScore55land".
	 */
	public static void setHighScore(int val, int sessionGames, boolean isLand) {
		prefs.putInteger("highScore" + sessionGames + "land", val);
		prefs.flush();
	}

	/**
	 * Reads the land key for this session count whatever isLand holds.
	 */
	public static int getHighScore(int sessionGames, boolean isLand) {
		return prefs.getInteger("highScore" + sessionGames + "land");
	}

	/**
	 * A session count that was never seeded or written returns Preferences' default of 0.
	 */
	public static int getHighScore(int sessionGames) {
		return prefs.getInteger("highScore" + sessionGames);
	}

	/**
	 * Call only after load(); the released assets cannot be drawn or played until load() runs
	 * again.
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
		if (rainy) {
			for (ParticleEffect effect : new ParticleEffect[] {p, p2, p3, p4, p5, p6, p7, p8, p9, p10, pa, p2a,
					p3a, p4a, p5a, p6a, p7a, p8a, p9a, p10a, pb, p2b, p3b, p4b, p5b, p6b, p7b, p8b, p9b, p10b, pc, p2c}) {
				effect.dispose();
			}
		}
	}

}
