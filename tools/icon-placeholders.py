#!/usr/bin/env python3
"""Writes the placeholders of the drawables that a button shows with no text of its own.

Each becomes one solid rounded shape in the colour its placeholder already has, with a short word
from its name cut out of it (transparent), so the word stays when `Icon` tints the shape; where the
name's word is too long for the shape, a shorter one of the same sense ("del" for remove). The
letters are a 3x5 pixel font, drawn at the largest whole scale that fits a 24 px high shape (the
size the screen draws these at): pixel for pixel, so they stay sharp. A word too long for 24 px
makes the shape wider; such drawables are drawn at their own size (no size modifier).

Needs Pillow (Debian: python3-pil): /usr/bin/python3 tools/icon-placeholders.py
The PNGs are committed; the build doesn't run this.
"""
import collections
import os

from PIL import Image, ImageDraw

RES = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res', 'drawable-nodpi')

# drawable -> word (the drawables that IconButtons, TopCircleButton, TemplateItemButton and other
# clickable Icons and Images show with no text beside them)
WORDS = {
    'apple_music_bagde': 'apple',
    'baseline_close_24': 'close',
    'bg_logo_shape_circle': 'circle',
    'bg_logo_shape_def_ratio': 'ratio',
    'bg_logo_shape_rectangle': 'rect',
    'bg_logo_shape_rectangle_rounded': 'round',
    'ic_align_center': 'mid',
    'ic_align_left': 'left',
    'ic_align_right': 'right',
    'ic_arrow_left_24px': 'back',
    'ic_back': 'back',
    'ic_background': 'bg',
    'ic_bin': 'bin',
    'ic_bookmark': 'saved',
    'ic_bookmark_border': 'save',
    'ic_burger': 'burger',
    'ic_cancel': 'none',
    'ic_check': 'check',
    'ic_close': 'close',
    'ic_color_picker': 'picker',
    'ic_color_type': 'type',
    'ic_color_wheel': 'wheel',
    'ic_content_copy': 'copy',
    'ic_copy': 'copy',
    'ic_delete': 'del',
    'ic_done': 'done',
    'ic_down': 'down',
    'ic_drawer_premium': 'pro',
    'ic_fav': 'fav',
    'ic_fav_filled': 'faved',
    'ic_gallery': 'pics',
    'ic_go_home': 'home',
    'ic_help': 'help',
    'ic_info': 'info',
    'ic_layer': 'layer',
    'ic_music_play': 'play',
    'ic_music_remove': 'del',
    'ic_pause': 'pause',
    'ic_pause_music_selector': 'pause',
    'ic_photo': 'photo',
    'ic_play': 'play',
    'ic_publish': 'post',
    'ic_report': 'flag',
    'ic_reselect_music': 'swap',
    'ic_restart': 'redo',
    'ic_scroll_down': 'down',
    'ic_search_icon': 'search',
    'ic_send': 'send',
    'ic_settings': 'set',
    'ic_settings_rate': 'help',
    'ic_share': 'share',
    'ic_slash': 'none',
    'ic_sort_new': 'new',
    'ic_sort_popular': 'top',
    'ic_sorting': 'sort',
    'ic_stars': 'stars',
    'ic_tab_add_round': 'add',
    'ic_tab_fav': 'fav',
    'ic_task_24px': 'done',
    'ic_template_fav_active': 'faved',
    'ic_template_fav_inactive': 'fav',
    'ic_template_font_download': 'get',
    'ic_text_brush_circle': 'circle',
    'ic_text_brush_curvedouble': 'curve',
    'ic_text_brush_curvemany': 'waves',
    'ic_text_brush_heart': 'heart',
    'ic_text_brush_spiral': 'spiral',
    'ic_threedots': 'more',
    'ic_tick': 'tick',
    'ic_tool_rotate': 'turn',
    'ic_toolbar_mirror': 'flip',
    'ic_toolbar_remove': 'del',
    'ic_trash': 'trash',
    'ic_up': 'up',
    'ic_volume_off': 'mute',
    'ic_volume_on': 'vol',
    'ic_x': 'close',
}

# 3x5 capitals (M, N, W wider, I narrower); '#' is a letter pixel
FONT = {
    'A': ' # |# #|###|# #|# #', 'B': '## |# #|## |# #|## ', 'C': ' ##|#  |#  |#  | ##',
    'D': '## |# #|# #|# #|## ', 'E': '###|#  |## |#  |###', 'F': '###|#  |## |#  |#  ',
    'G': ' ##|#  |# #|# #| ##', 'H': '# #|# #|###|# #|# #', 'I': '#|#|#|#|#',
    'J': '  #|  #|  #|# #| # ', 'K': '# #|# #|## |# #|# #', 'L': '#  |#  |#  |#  |###',
    'M': '#   #|## ##|# # #|#   #|#   #', 'N': '#  #|## #|# ##|#  #|#  #',
    'O': ' # |# #|# #|# #| # ', 'P': '## |# #|## |#  |#  ', 'Q': ' # |# #|# #|## | ##',
    'R': '## |# #|## |# #|# #', 'S': ' ##|#  | # |  #|## ', 'T': '###| # | # | # | # ',
    'U': '# #|# #|# #|# #|###', 'V': '# #|# #|# #|# #| # ', 'W': '#   #|#   #|# # #|## ##|#   #',
    'X': '# #|# #| # |# #|# #', 'Y': '# #|# #| # | # | # ', 'Z': '###|  #| # |#  |###',
}
SIZE = 24   # the shape's height and least width, px
MARGIN = 1  # least solid border around the word, px


def word_width(word):
    return sum(len(FONT[c].split('|')[0]) for c in word) + len(word) - 1


def colour(path):
    """The placeholder's colour: the commonest opaque pixel of the PNG there now."""
    pixels = Image.open(path).convert('RGBA').getdata()
    return collections.Counter(p for p in pixels if p[3] == 255).most_common(1)[0][0]


def placeholder(word, rgba):
    word = word.upper()
    scale = max(1, min((SIZE - 2 * MARGIN) // word_width(word), (SIZE - 2 * MARGIN) // 5))
    w, h = word_width(word) * scale, 5 * scale
    width = max(SIZE, w + 2 * MARGIN)
    img = Image.new('RGBA', (width, SIZE), (0, 0, 0, 0))
    ImageDraw.Draw(img).rounded_rectangle((0, 0, width - 1, SIZE - 1), radius=4, fill=rgba)
    # a little below the middle, clear of the badges that the code lays over an icon's top-end corner
    x, y = (width - w) // 2, (SIZE - h) // 2 + (SIZE - h) // 6
    for c in word:
        rows = FONT[c].split('|')
        for j, row in enumerate(rows):
            for i, px in enumerate(row):
                if px == '#':
                    img.paste((0, 0, 0, 0), (x + i * scale, y + j * scale, x + (i + 1) * scale, y + (j + 1) * scale))
        x += (len(rows[0]) + 1) * scale
    return img


for name, word in sorted(WORDS.items()):
    path = os.path.join(RES, name + '.png')
    placeholder(word, colour(path)).save(path, optimize=True)
