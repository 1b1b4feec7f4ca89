#!/usr/bin/env python3
"""Makes the game's placeholder assets in src/main/assets/data: the ten texture sheets (each
region AssetLoader cuts is a solid shape in its own colour; word regions carry their words in a
3x5 pixel font; night sheets are darker), logo.png, the rain drop, four short sounds, and the
three fonts as copies of libGDX's own lsans-15 (from the gdx jar in ~/.m2)."""
import glob, math, os, struct, wave, zipfile, zlib

OUT = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'assets', 'data')

ROWS = {
    'A': '.#./#.#/###/#.#/#.#', 'B': '##./#.#/##./#.#/##.', 'C': '.##/#../#../#../.##',
    'D': '##./#.#/#.#/#.#/##.', 'E': '###/#../##./#../###', 'F': '###/#../##./#../#..',
    'G': '.##/#../#.#/#.#/.##', 'H': '#.#/#.#/###/#.#/#.#', 'I': '###/.#./.#./.#./###',
    'L': '#../#../#../#../###', 'M': '#.#/###/###/#.#/#.#', 'N': '##./#.#/#.#/#.#/#.#',
    'O': '.#./#.#/#.#/#.#/.#.', 'P': '##./#.#/##./#../#..', 'R': '##./#.#/##./#.#/#.#',
    'S': '.##/#../.#./..#/##.', 'T': '###/.#./.#./.#./.#.', 'V': '#.#/#.#/#.#/#.#/.#.',
    'Y': '#.#/#.#/.#./.#./.#.', ' ': '.../.../.../.../...',
}
GLYPHS = {letter: rows.replace('/', '') for letter, rows in ROWS.items()}


def png(path, width, height, pixels):
    raw = b''.join(b'\0' + bytes(c for px in pixels[y * width:(y + 1) * width] for c in px)
                   for y in range(height))
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


class Sheet:
    def __init__(self, width, height, dark=1.0):
        self.w, self.h, self.dark = width, height, dark
        self.px = [(0, 0, 0, 0)] * (width * height)

    def put(self, x, y, colour):
        if 0 <= x < self.w and 0 <= y < self.h:
            self.px[y * self.w + x] = colour + (255,)

    def shade(self, rgb):
        return tuple(int(c * self.dark) for c in rgb)

    def rect(self, x, y, w, h, rgb, shape='rect'):
        rgb = self.shade(rgb)
        for j in range(h):
            for i in range(w):
                dx, dy = (i + .5) / w - .5, (j + .5) / h - .5
                if shape == 'rect' or dx * dx + dy * dy <= .25:
                    self.put(x + i, y + j, rgb)

    def text(self, x, y, w, h, word, rgb, scale=1):
        width = (len(word) * 4 - 1) * scale
        left, top = x + (w - width) // 2, y + (h - 5 * scale) // 2
        for n, letter in enumerate(word):
            for k, bit in enumerate(GLYPHS[letter]):
                if bit == '#':
                    for a in range(scale):
                        for b in range(scale):
                            self.put(left + (n * 4 + k % 3) * scale + a, top + (k // 3) * scale + b, rgb)

    def label(self, x, y, w, h, word, band, ink=(255, 255, 255)):
        self.rect(x, y, w, h, band)
        self.text(x, y, w, h, word, ink)


def sheet(dark):
    s = Sheet(256, 128, dark)
    s.rect(0, 0, 136, 43, (96, 128, 160))                 # bg: the skyline
    s.rect(0, 43, 143, 11, (70, 170, 40))                 # grass
    s.rect(136, 0, 17, 12, (250, 190, 30), 'oval')        # birdDown
    s.rect(153, 0, 17, 12, (250, 210, 50), 'oval')        # bird
    s.rect(170, 0, 17, 12, (255, 230, 90), 'oval')        # birdUp
    s.rect(136, 16, 22, 3, (50, 140, 60))                 # bar
    s.rect(192, 0, 24, 14, (230, 230, 215))               # skullUp
    s.rect(225, 0, 22, 21, (255, 200, 0), 'oval')         # sun (and moon)
    s.rect(206, 35, 48, 21, (215, 215, 225), 'oval')      # cloud1
    s.rect(210, 62, 39, 15, (185, 185, 200), 'oval')      # cloud2
    s.rect(152, 70, 10, 10, (255, 215, 0), 'oval')        # star
    s.rect(165, 70, 10, 10, (110, 110, 110), 'oval')      # noStar
    s.rect(211, 82, 9, 12, (60, 60, 60))                  # pausebutton
    s.rect(213, 84, 2, 8, (240, 240, 240))
    s.rect(216, 84, 2, 8, (240, 240, 240))
    s.rect(111, 83, 97, 37, (120, 80, 40))                # scoreboard
    s.rect(113, 85, 93, 33, (240, 220, 160))
    s.label(0, 83, 29, 16, 'PLAY', (40, 160, 60))                       # playButtonUp
    s.label(29, 83, 29, 16, 'PLAY', (20, 80, 30), (255, 240, 120))      # playButtonDown
    s.label(0, 62, 48, 7, 'TAP TO FLY', (120, 60, 160))
    s.label(59, 83, 34, 7, 'READY', (220, 110, 20))
    s.label(59, 92, 46, 7, 'GAME OVER', (190, 30, 30))
    s.label(59, 101, 48, 7, 'HIGH SCORE', (200, 150, 0), (20, 20, 20))
    s.label(59, 110, 33, 7, 'RETRY', (40, 90, 200))
    return s


def sound(name, seconds, start, end):
    rate = 22050
    n = int(rate * seconds)
    with wave.open(os.path.join(OUT, name), 'wb') as w:
        w.setnchannels(1)
        w.setsampwidth(1)
        w.setframerate(rate)
        phase, frames = 0.0, bytearray()
        for i in range(n):
            phase += 2 * math.pi * (start + (end - start) * i / n) / rate
            frames.append(int(128 + 90 * (1 - i / n) * math.sin(phase)))
        w.writeframes(bytes(frames))


def main():
    os.makedirs(OUT, exist_ok=True)
    for night, dark in (('', 1.0), ('night-', .5)):
        s = sheet(dark)
        for lang in ('', '-it', '-el', '-de', '-fr'):
            png(os.path.join(OUT, 'texture-%snew%s.png' % (night, lang)), s.w, s.h, s.px)
    logo = Sheet(512, 128)
    logo.rect(0, 0, 512, 114, (30, 60, 120))
    logo.text(0, 0, 512, 114, 'PELNOVAN', (255, 255, 255), 12)
    png(os.path.join(OUT, 'logo.png'), logo.w, logo.h, logo.px)
    drop = Sheet(2, 8)
    drop.rect(0, 0, 2, 8, (170, 200, 255))
    png(os.path.join(OUT, 'rain.png'), drop.w, drop.h, drop.px)
    sound('flap.wav', .08, 900, 1400)
    sound('coin.wav', .15, 1300, 2000)
    sound('dead.wav', .3, 300, 120)
    sound('fall.wav', .4, 600, 150)
    jar = zipfile.ZipFile(glob.glob(os.path.expanduser(
        '~/.m2/repository/com/badlogicgames/gdx/gdx/1.11.0/gdx-1.11.0.jar'))[0])
    for name in ('text.fnt', 'whitetext.fnt', 'shadow.fnt'):
        open(os.path.join(OUT, name), 'wb').write(jar.read('com/badlogic/gdx/utils/lsans-15.fnt'))
    open(os.path.join(OUT, 'lsans-15.png'), 'wb').write(jar.read('com/badlogic/gdx/utils/lsans-15.png'))


main()
