/*
 * Turns markdown text into a styled Compose AnnotatedString and shows it in a Text. MarkdownText
 * parses the string with parseMarkdown. buildAnnotatedStringFromNodes then passes each top-level
 * node to appendNode, which recurses down the tree carrying a TextStyle. Bold, italic and heading
 * nodes extend that style before handing it to their children. Plain text gets a SpanStyle copied
 * from the current style, paragraphs and list items are wrapped in a ParagraphStyle, and
 * appendSmallSpacer inserts one-space paragraphs whose line height makes the gaps between blocks.
 * If parsing or building throws, the raw text is shown unstyled.
 */
package com.garlero.rolly.chat.markdown

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.garlero.rolly.chat.markdown.parser.BoldNode
import com.garlero.rolly.chat.markdown.parser.HeadingNode
import com.garlero.rolly.chat.markdown.parser.ItalicNode
import com.garlero.rolly.chat.markdown.parser.MarkdownNode
import com.garlero.rolly.chat.markdown.parser.NewLineNode
import com.garlero.rolly.chat.markdown.parser.Node
import com.garlero.rolly.chat.markdown.parser.OrderedListNode
import com.garlero.rolly.chat.markdown.parser.ParagraphNode
import com.garlero.rolly.chat.markdown.parser.SimpleNode
import com.garlero.rolly.chat.markdown.parser.UnorderedListNode
import com.garlero.rolly.chat.markdown.parser.dump
import com.garlero.rolly.chat.markdown.parser.parseMarkdown

/**
 * All nodes write into one shared builder in list order, so each node's text and styles follow the
 * previous node's output; an empty list yields an empty string.
 */
fun buildAnnotatedStringFromNodes(
    nodes: List<Node>,
    baseTextStyle: TextStyle
): AnnotatedString = buildAnnotatedString {
    nodes.forEach { node ->
        appendNode(this, node, baseTextStyle)
    }
}

/**
 * The style is passed by value down the recursion, so a change made for one node reaches only that
 * node's subtree and never its siblings; a node matching none of the branches adds nothing.
 */
fun appendNode(
    builder: AnnotatedString.Builder,
    node: Node,
    currentTextStyle: TextStyle
) {
    when (node) {
        is NewLineNode -> {
            val style = SpanStyle(
                fontWeight = currentTextStyle.fontWeight,
                fontStyle = currentTextStyle.fontStyle,
                fontSize = currentTextStyle.fontSize,
                color = currentTextStyle.color,
                textDecoration = currentTextStyle.textDecoration,
                background = currentTextStyle.background
            )
            builder.withStyle(style) {
            }
        }

        is SimpleNode -> {
            // AnnotatedString ranges take a SpanStyle rather than a TextStyle, so only the
            // character-level fields are copied here; line height and indent are applied
            // separately through ParagraphStyle blocks.
            val style = SpanStyle(
                fontWeight = currentTextStyle.fontWeight,
                fontStyle = currentTextStyle.fontStyle,
                fontSize = currentTextStyle.fontSize,
                color = currentTextStyle.color,
                textDecoration = currentTextStyle.textDecoration,
                background = currentTextStyle.background
            )
            builder.withStyle(style) {
                append(node.text)
            }
        }

        is BoldNode -> {
            // Adds 300 to the current weight, using Light (300) when none is set: Normal 400
            // becomes 700 and an unset weight becomes 600. Each nested bold adds 300 again, and a
            // sum above 1000 makes the FontWeight constructor throw, which MarkdownText catches by
            // showing plain text.
            val newStyle = currentTextStyle.merge(
                TextStyle(fontWeight = FontWeight((currentTextStyle.fontWeight?.weight ?: FontWeight.Light.weight) + 300))
            )
            appendNode(builder, node.child, newStyle)
        }

        is ItalicNode -> {
            // merge keeps the other fields, so italic combines with any bold weight or heading
            // size already in the style.
            val newStyle = currentTextStyle.merge(TextStyle(fontStyle = FontStyle.Italic))
            appendNode(builder, node.child, newStyle)
        }

        is MarkdownNode -> {
            // A container node adds no styling of its own; its children are rendered in order with
            // the unchanged style.
            node.children.forEach { child ->
                appendNode(builder, child, currentTextStyle)
            }
        }

        is ParagraphNode -> {
            // Wrapping the child in a ParagraphStyle makes it a separate paragraph with zero
            // indent, and the 12.sp spacer after it separates it from the next block.
            builder.withStyle(
                ParagraphStyle(
                    lineHeight = currentTextStyle.lineHeight,
                    textIndent = TextIndent(firstLine = 0.sp, restLine = 0.sp)
                )
            ) {
                appendNode(builder, node.child, currentTextStyle)
            }
            appendSmallSpacer(builder, 12.sp)
        }

        is HeadingNode -> {
            val level = node.level
            // Scale factor by level, so with a 16.sp base a level-2 heading is 27.2.sp; a level
            // outside 1..6 keeps the base size but still gets the heavier weight.
            val size = when (level) {
                1 -> 1.8f
                2 -> 1.7f
                3 -> 1.6f
                4 -> 1.5f
                5 -> 1.4f
                6 -> 1.3f
                else -> 1f
            }
            // The base style needs a concrete fontSize here, since multiplying an unspecified
            // TextUnit throws and would send MarkdownText to its plain-text fallback.
            val newStyle = currentTextStyle.merge(
                TextStyle(
                    fontSize = currentTextStyle.fontSize * size,
                    fontWeight = FontWeight((currentTextStyle.fontWeight?.weight ?: FontWeight.Light.weight) + 300)
                )
            )
            appendSmallSpacer(builder, 8.sp)
            appendNode(builder, node.child, newStyle)
            // The heading is not inside a ParagraphStyle, so this newline is what ends its line
            // before the following content.
            builder.append('\n')
        }

        is OrderedListNode -> {
            // restLine of 20.sp makes wrapped lines of an item start indented under the item text,
            // while the first line starts at 0 with its number.
            val itemStyle = ParagraphStyle(
                lineHeight = currentTextStyle.lineHeight,
                textIndent = TextIndent(firstLine = 0.sp, restLine = 20.sp),
                lineHeightStyle = LineHeightStyle.Default
            )
            node.items.forEachIndexed { i, item ->
                builder.withStyle(itemStyle) {
                    // The number comes from the item's position, so the third item gets "3. "
                    // regardless of the source text.
                    append("${i + 1}. ")
                    appendNode(builder, item, currentTextStyle)
                }
                // The 8.sp gap goes only between items; after the last one the larger 16.sp gap
                // below closes the list.
                if (i < node.items.size - 1) {
                    appendSmallSpacer(builder, 8.sp)
                }
            }
            appendSmallSpacer(builder, 16.sp)
        }

        is UnorderedListNode -> {
            val itemStyle = ParagraphStyle(
                lineHeight = currentTextStyle.lineHeight,
                textIndent = TextIndent(firstLine = 0.sp, restLine = 20.sp),
                lineHeightStyle = LineHeightStyle.Default
            )
            node.items.forEachIndexed { i, item ->
                builder.withStyle(itemStyle) {
                    // A bullet character padded with spaces takes the place of the number used in
                    // ordered lists.
                    append(" \u2022  ")
                    appendNode(builder, item, currentTextStyle)
                }
                if (i < node.items.size - 1) {
                    appendSmallSpacer(builder, 8.sp)
                }
            }
            appendSmallSpacer(builder, 16.sp)
        }
    }
}

// Appends a blank line of the given height to put vertical space between blocks.
fun appendSmallSpacer(builder: AnnotatedString.Builder, size: TextUnit = 16.sp) {
    // The size serves as both the line height and the font size of the single space, so the blank
    // paragraph is about size tall; the default is 16.sp.
    val style = ParagraphStyle(
        lineHeight = size,
        lineHeightStyle = LineHeightStyle.Default
    )

    val fontStyle = SpanStyle(
        fontStyle = FontStyle.Normal,
        fontSize = size
    )

    builder.withStyle(fontStyle) {
        builder.withStyle(style) {
            // The space is the only character carrying these styles, so it alone gives the spacer
            // its height.
            append(" ")
        }
    }
}

@Composable
fun MarkdownText(
    text: String,
    style: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal
    ),
    modifier: Modifier = Modifier
) {
    // Keyed on text only: the string is re-parsed when the text changes, but a new style alone
    // reuses the cached string with spans built from the old style.
    val annotatedString = remember(text) {
        try {
            val nodes = parseMarkdown(text)
            nodes.dump("")
            buildAnnotatedStringFromNodes(nodes, style)
        } catch (e: Exception) {
            AnnotatedString(text)
        }
    }

    // style is the base for the whole Text, and the spans and paragraph styles in annotatedString
    // override it per range.
    Text(
        text = annotatedString,
        modifier = modifier,
        style = style
    )
}

@Composable
@Preview
fun MarkDownTextPreview() {
    // Renders the long sample, which mixes paragraphs, a numbered list with bold names, level-3
    // headings and a bullet list.
    MaterialTheme {
        MarkdownText(
            bigTextTest,
            style = TextStyle(fontSize = 16.sp)
        )
    }
}

@Composable
@Preview
fun MarkDownTextSimplePreview() {
    MaterialTheme {
        // Renders the short sample, which covers every heading level and italic nested inside
        // bold.
        MarkdownText(
            text = markdownTestText,
            style = TextStyle(fontSize = 16.sp)
        )
    }
}

val bigTextTest = """Slovenia has a rich winemaking tradition with several notable wine regions known for producing high-quality red wines. Within the price range of $17 to $58, you can find a variety of Slovenian red wines that highlight both local grape varieties and international varieties. Here are some options you might consider:

1. **Teran** - This is a unique red wine produced primarily in the Kras region. It's made from the indigenous Refosk grape and is known for its robust flavors and slight acidity. Look for producers like **Vinakras**, which offers great quality at reasonable prices.

2. **Cviček** - While traditionally a blend with lower alcohol, some producers create more robust versions that fit within your price range. Look for those labeled as having higher proportions of red grapes.

3. **Pinot Noir** - Slovenia produces some impressive Pinot Noir, particularly from the Goriška Brda region. Wineries like **Zaro** and **Movia** are known for their elegant and well-structured Pinot Noir.

4. **Cabernet Sauvignon** - Several Slovenian wineries grow Cabernet Sauvignon. Look for bottles from **Dezman** or **Dveri Pax**, which often craft well-balanced wines with good aging potential.

5. **Merlot** - Like Cabernet Sauvignon, Merlot thrives in Slovenia. Wineries such as **Puklavec Family Wines** produce Merlot wines that are rich and fruit-forward.

6. **Sangiovese** - Some Slovenian winemakers experiment with Sangiovese, offering a local twist on Italian varietals. Look for small producers that focus on this grape for unique offerings.

7. **Refosk** - Similar to Teran, Refosk is another local grape that produces deep-colored, full-bodied reds. Wineries like **Klet Brda** produce high-quality Refosk wines.

8. **Furmit** - Check for less common varietals like Furmit (usually white but can sometimes produce interesting blends).

When selecting a wine, consider tasting it first if possible, or reading reviews

### Where to Buy
- **Local Wine Shops**: Many local wine shops in Slovenia will have a good selection of domestic wines in your price range.
- **Online Retailers**: Websites that specialize in Slovenian wines can also be a source, especially for higher-end selections that fit within your range.
- **Wine Festivals**: Attending local wine festivals can provide direct access to various producers and allow you to taste and buy wines on-site.

### Tasting Notes
When selecting a wine, consider tasting it first if possible, or reading reviews and tasting notes online. Look for wines with descriptors of flavor profiles that you enjoy, such as fruity, earthy, spicy, or oaky, to find a bottle that suits your palate.

Keep in mind that prices can vary by region and retailer, so you may want to shop around for the best deals. Enjoy exploring the diverse and flavorful red wines that Slovenia has to offer!
""".trimIndent()

/**
 * trimIndent strips the common leading indent, so each line starts at column 0 and "#" is the
 * first character of each heading line.
 */
val markdownTestText = """
            # Heading 1 **bold part**
            This is **bold** text and *italic* text.
            ## Heading 2
            ### Heading 3
            #### Heading 4
            ##### Heading 5
            ###### Heading 6
            This is **bold and *italic nested* inside** bold.
            Normal text with no formatting.
        """.trimIndent()
