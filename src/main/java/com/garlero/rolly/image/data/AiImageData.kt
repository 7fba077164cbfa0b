/*
 * Supplies the fixed data behind image-style selection and sample prompts: a list pairing each
 * display label with a drawable resource and an ImageStyle value, a default entry taken from that
 * list, and a list of ready-made prompt texts. All three are top-level properties, so they are
 * built once, in the order written, when this file's properties are first accessed. The labels do
 * not always echo the ImageStyle constant they map to, so code that matches a style must compare
 * the ImageStyle value, not the label text.
 */
package com.garlero.rolly.image.data

import com.garlero.resources.R
import com.garlero.rolly.image.ui.image.config.ChooseStyleItemData
import com.garlero.stableai.network.model.ImageStyle

/**
 * Sixteen entries, each built from a label, a drawable and the ImageStyle it selects; for example
 * "Plasticine" maps to MODELING_COMPOUND and "3D Model" maps to THREE_D_MODEL. The property is a
 * val, but ArrayList is mutable, so any caller holding it can add, remove or reorder entries for
 * every other user. Position matters: DefImageStyleItem reads index 0, so inserting an entry at
 * the front changes the default.
 */
val ImageStyleItems: ArrayList<ChooseStyleItemData> = arrayListOf(
    ChooseStyleItemData("Enhance", R.drawable.img_image_style_enchance, ImageStyle.ENHANCE),
    ChooseStyleItemData("Anime", R.drawable.img_image_style_anime, ImageStyle.ANIME),
    ChooseStyleItemData("Photographic", R.drawable.img_image_style_photographic, ImageStyle.PHOTOGRAPHIC),
    ChooseStyleItemData("Digital Art", R.drawable.img_image_style_digital_art, ImageStyle.DIGITAL_ART),
    ChooseStyleItemData("Comic book", R.drawable.img_image_style_comic_book, ImageStyle.COMIC_BOOK),
    ChooseStyleItemData("Fantasy Art", R.drawable.img_image_style_fantasy_art, ImageStyle.FANTASY_ART),
    ChooseStyleItemData("Analog film", R.drawable.img_image_style_analog_film, ImageStyle.ANALOG_FILM),
    ChooseStyleItemData("Neon punk", R.drawable.img_image_style_neon_punk, ImageStyle.NEON_PUNK),
    ChooseStyleItemData("Isometric", R.drawable.img_image_style_isometric, ImageStyle.ISOMETRIC),
    ChooseStyleItemData("Low Poly", R.drawable.img_image_style_low_poly, ImageStyle.LOW_POLY),
    ChooseStyleItemData("Origami", R.drawable.img_image_style_origami, ImageStyle.ORIGAMI),
    ChooseStyleItemData("Line Art", R.drawable.img_image_style_line_art, ImageStyle.LINE_ART),
    ChooseStyleItemData("Plasticine", R.drawable.img_image_style_plasticine, ImageStyle.MODELING_COMPOUND),
    ChooseStyleItemData("Cinematic", R.drawable.img_image_style_cinematic, ImageStyle.CINEMATIC),
    ChooseStyleItemData("3D Model", R.drawable.img_image_style_3d_model, ImageStyle.THREE_D_MODEL),
    ChooseStyleItemData("Pixel Art", R.drawable.img_image_style_pixel_art, ImageStyle.PIXEL_ART),
)

/**
 * Reads index 0 once, at initialization, which yields the "Enhance" entry. It keeps that object
 * reference, so later edits to ImageStyleItems do not move the default. Top-level properties in
 * one file are initialized in text order, so this line must stay below ImageStyleItems; placed
 * above it, the list would still be null here and initialization would fail.
 */
val DefImageStyleItem = ImageStyleItems[0]

/**
 * Thirty complete prompt strings, each a subject followed by comma-separated style and detail
 * keywords. The type is inferred as ArrayList<String> and, like the style list, can be changed in
 * place. Entries are not de-duplicated: the aurora borealis prompt appears twice, at indexes 2 and
 * 12, so anything choosing by index sees it as two separate items.
 */
val ImageDescriptions = arrayListOf(
    "Breathtaking mountain range with a clear river running through it, surrounded by tall trees and misty clouds, serene, peaceful, mountain landscape, high detail",
    "Majestic Machu Picchu, set against a backdrop of towering mountains, breathtaking, high detail, landscape",
    "Aurora borealis, vibrant lights dancing in the night sky, ethereal, abstract, high detail, nature art",
    "Breathtaking view of a snowy mountain range, with crisp clear air and a brilliant blue sky, serene, peaceful, majestic, high detail, winter landscape",
    "Vintage sports car with classic curves, captured in a moody, low key light with selective focus on the grille, classic, retro, moody, detailed",
    "Glorious sunrise over a cityscape, with the city slowly coming to life and the sky turning orange and pink, serene, peaceful, cityscape, high detail",
    "Breathtaking view of the Grand Canyon, vast and awe-inspiring, high detail, landscape",
    "Innovative mixed-use development featuring an interplay of form and function, with cutting-edge technology and sustainability features, contemporary, visually striking, architectural illustration",
    "Historic battlefield with armies clashing and smoke rising, intense, fast-paced, dramatic, historic, high detail",
    "Contemporary living room with large windows overlooking a cityscape, neutral color palette, minimalistic design, sleek modern furniture, gallery wall of abstract art, warm lighting, high detail, open floor plan",
    "A bustling city made entirely of candy, with gumdrop buildings and sugar-coated streets, bright colors, whimsical, playful, detailed",
    "Enchanted forest with glowing fireflies and a babbling brook, surrounded by towering trees and shrouded in mist, magical, ethereal, dreamlike, stylized",
    "Aurora borealis, vibrant lights dancing in the night sky, ethereal, abstract, high detail, nature art",
    "Vibrant flower field in full bloom, surrounded by rolling hills and a brilliant blue sky, colorful, serene, high detail, spring landscape",
    "Stunning sunset over a futuristic city, with towering skyscrapers and flying vehicles, golden hour lighting and dramatic clouds, high detail, moody atmosphere",
    "Watercolor painting of a rolling countryside, with fields of wheat, a red barn, and a white picket fence, soft and delicate brushstrokes, warm and vibrant colors",
    "Chocolate cake with rich, fudgy frosting and perfectly layered cake, garnished with fresh berries and drizzled with melted chocolate, decadent, sweet, high detail, food photography",
    "Luxury sports car with aerodynamic curves, shot in a high contrast, high key lighting with shallow depth of field, exotic, detailed, sporty, studio lighting",
    "Sturdy pickup truck, captured in a dramatic golden hour light with deep shadows, off-roading, rugged, dramatic, high resolution",
    "Mystical underwater world with vibrant coral and exotic sea creatures, sun beams shining through the water, mysterious, magical, otherworldly",
    "Majestic yacht with sleek lines, captured in a serene sunset light, with a shallow depth of field, boating, lifestyle",
    "Old western town in the desert, surrounded by towering sand dunes and a brilliant blue sky, nostalgic, detailed, high detail, western landscape",
    "Beautiful Venice canals with gondolas and bridges, charming, romantic, high detail, cityscape",
    "Crashed spaceship in a dense forest, surrounded by tall trees and exotic vegetation, futuristic, detailed, high detail, sci-fi landscape",
    "High-rise residential building with a unique form and facade, featuring terraces and stunning views, minimalist, high-end, architectural design",
    "Phantasmagoric carnival, carnival attractions shifting and changing, dreamlike, abstract, high detail, surreal art",
    "Surreal carnival scene with bright lights, strange creatures, and a full moon, dreamlike, vibrant, stylized, surreal, high detail",
    "Massive airship floating above a sprawling metropolis, with towering skyscrapers and busy streets below, futuristic, detailed, high resolution, urban landscape",
    "Glamorous dressing room with large mirror, Hollywood lights, plush velvet seating, glass shelves displaying designer shoes, hanging rods for clothes, detailed textures, high contrast lighting, organized and stylish",
    "A jungle city, with vines and roots serving as roads and buildings made of leaves, colorful, detailed, natural, tropical"
)
