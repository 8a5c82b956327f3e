/*
 * Turns an HTML string into an Android Spanned by acting as the SAX ContentHandler for a
 * caller-supplied XMLReader. startElement builds a TagNode tree and parses each element's inline
 * style into a CSS map. characters collapses whitespace and attaches text to the node currently
 * open. endElement walks back up the tree, and when a top-level element closes it renders that
 * tree into a fresh builder, applies its spans and appends the result to the shared output. render
 * must run before applySpans, because render records the offsets that applySpans reads.
 */
package html

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Layout
import android.text.ParcelableSpan
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.LineHeightSpan
import android.text.style.QuoteSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import com.blankj.utilcode.util.Utils

import java.io.IOException
import java.io.StringReader

import kotlin.math.roundToInt

import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.InputSource
import org.xml.sax.Locator
import org.xml.sax.SAXException
import org.xml.sax.XMLReader

import util.DimenUtils

/**
 * Each call to parse appends to the same output builder, which is never cleared, so a second call
 * returns the earlier result followed by the new one.
 */
class HtmlSpanParser(
    val source: String?,
    val imageGetter: Html.ImageGetter?,
    val mReader: XMLReader
) : ContentHandler {
    /**
     * Holds the rendered top-level elements in document order; it is what parse returns.
     */
    private val output = SpannableStringBuilder()
    /**
     * This is null between top-level elements, and ancestors are reached through the parentNode
     * chain.
     */
    private var currentNode: TagNode? = null // 保存正在处理的节点以及它的祖先
    /**
     * Keeps every collapsed text run seen so far, including text outside any element; it is only
     * read for its last character so that whitespace collapses across separate characters() calls.
     */
    private val textBuffer = SpannableStringBuilder()

    fun parse(): Spanned {
        // The handler must be registered before parsing so that the SAX callbacks reach this
        // instance.
        mReader.setContentHandler(this)

        try {
            mReader.parse(InputSource(StringReader(source)))
        } catch (e: IOException) {
            // We are reading from a string. There should not be IO problems.
            throw RuntimeException(e)
        } catch (e: SAXException) {
            // Malformed markup surfaces as an unchecked exception, so the caller gets no return
            // value instead of a partial Spanned.
            throw RuntimeException(e)
        }
        return output
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        // len is an exclusive end index into ch, not a length.
        val len = start + length
        val str = StringBuilder()
        // 合并连续的空格和换行为一个空格
        for (i in start until len) {
            var c = ch[i]
            // Only spaces and '\n' collapse; tabs and '\r' pass through unchanged. For example, if
            // the buffer ends in "a" and the input is "  b\n\nc", the result is " b c".
            if (c == ' ' || c == '\n') {
                val last: Char
                if (str.isEmpty()) {
                    if (textBuffer.isEmpty()) {
                        // At the very start of the document, leading whitespace is dropped because
                        // the previous character is treated as a newline.
                        last = '\n'
                    } else {
                        last = textBuffer[textBuffer.length - 1]
                    }
                } else {
                    last = str[str.length - 1]
                }
                if (last == ' ' || last == '\n') {
                    continue
                } else {
                    c = ' '
                }
            }
            str.append(c)
        }

        if (str.isNotEmpty()) {
            if (currentNode != null) {
                // The first text run of a node with no children becomes its own text, and any
                // later run becomes a child "span" node, so order is kept. For
                // "<p>a<b>x</b>c</p>", "a" goes to p.text, "x" to b.text, and "c" to a span after
                // b.
                if (currentNode!!.text.isEmpty() && currentNode!!.childNodeList.isEmpty()) {
                    currentNode?.text = str.toString()
                } else {
                    currentNode?.childNodeList?.add(
                        TagNode(
                            "span", str.toString(),
                        )
                    )
                }
            }

        }
        // This is appended even when no node is open, so text outside elements is dropped from the
        // output but still affects whitespace collapsing.
        textBuffer.append(str)
    }

    override fun endDocument() {
    }

    override fun endElement(uri: String, localName: String, qName: String) {
        if (currentNode != null) {
            // The tag names are not checked; the reader's nesting alone decides which node closes.
            if (currentNode?.parentNode == null) {
                // Each top-level tree renders into a fresh builder, so its root sees an empty
                // builder, gets no leading breaks, and counts zero trailing newlines. The spans
                // set here are carried along when the builder is appended to output.
                val tempBuild = SpannableStringBuilder()
                currentNode?.render(tempBuild)
                currentNode?.applySpans(tempBuild)
                output.append(tempBuild)
                currentNode = null
            } else {
                currentNode = currentNode?.parentNode
            }
        }

    }

    override fun endPrefixMapping(prefix: String) {
    }

    override fun ignorableWhitespace(ch: CharArray, start: Int, length: Int) {
    }

    override fun processingInstruction(target: String, data: String) {
    }

    override fun setDocumentLocator(locator: Locator) {
    }

    override fun skippedEntity(name: String) {
    }

    override fun startDocument() {
    }

    override fun startElement(
        uri: String,
        localName: String,
        qName: String,
        attributes: Attributes
    ) {
        // The style attribute is looked up with an empty namespace URI.
        val styleStr: String? = attributes.getValue("", "style")
        val cssStyleMap = if (styleStr != null) {
            // For "color: red; font-size:14px" this gives {color=red, font-size=14px}. Entries
            // without a key or value are dropped, only the text between the first and second colon
            // is kept as the value, and toMap keeps the last of any duplicate keys.
            styleStr.split(";").mapNotNull {
                val li = it.split(":").map { s -> s.trim() }
                val k = li.getOrNull(0)
                val v = li.getOrNull(1)
                if (k.isNullOrEmpty() || v.isNullOrEmpty()) {
                    null
                } else {
                    k to v
                }
            }.toMap().toMutableMap()
        } else {
            mutableMapOf<String, String>()
        }

        if (currentNode == null) {
            // With no open node, this element starts a new top-level tree.
            currentNode = TagNode(
                tagName = localName.lowercase(),
                text = "",
                attributes = attributes,
                cssStyleList = cssStyleMap,
            )
        } else {
            val node = TagNode(
                tagName = localName.lowercase(),
                text = "",
                attributes = attributes,
                cssStyleList = cssStyleMap,
                parentNode = currentNode,
            )
            // The child is attached before it becomes current, so the children stay in document
            // order.
            currentNode?.childNodeList?.add(node)
            currentNode = node
        }
    }

    override fun startPrefixMapping(prefix: String, uri: String) {
    }

    /**
     * Holds one element or text run. CSS spans are collected at construction, and tag spans,
     * breaks and offsets are filled in by render.
     */
    class TagNode(
        val tagName: String, // 当前节点标签名
        var text: String, // 当前节点的文本，仅当为纯文本时才非空
        val attributes: Attributes? = null, // 标签属性
        val cssStyleList: Map<String, String> = mutableMapOf(), // 样式
        val parentNode: TagNode? = null, // 父节点，用于迭代
        val spanList: MutableList<ParcelableSpan> = mutableListOf(),
        val childNodeList: MutableList<TagNode> = mutableListOf(),
        val childParamList: MutableList<String> = mutableListOf(),
        val afterSpanList: MutableList<ParcelableSpan> = mutableListOf(),
    ) {
        /**
         * startOffset and spanLength are set by render and read by applySpans. Together they cover
         * the node's whole output, including its leading breaks, margins, children and trailing
         * breaks.
         */
        var startOffset = 0
        var spanLength = 0
        /**
         * These builders are appended around the node's text during render, and they are never
         * reset.
         */
        val leadingBreaks = SpannableStringBuilder()
        val trailingBreaks = SpannableStringBuilder()
        val topMargin = SpannableStringBuilder()
        val bottomMargin = SpannableStringBuilder()


        init {
            // CSS spans go into spanList here, before render adds the tag spans.
            applyCssStyles()
        }

        private fun applyCssStyles() {
            // Keys and values are matched exactly and are case-sensitive; unknown properties are
            // ignored.
            for ((key, value) in cssStyleList) {
                when (key) {
                    "color" -> {
                        // 前景色
                        parseColor(value)?.let {
                            spanList.add(ForegroundColorSpan(it))
                        }

                    }

                    "background",
                    "background-color" -> {
                        // 背景颜色
                        parseColor(value)?.let {
                            spanList.add(BackgroundColorSpan(it))
                        }
                    }

                    "font-size" -> {
                        // 字号
                        val size = value.replace("px", "").trim().toFloatOrNull()
                        if (size != null) {
                            spanList.add(AbsoluteSizeSpan(size.roundToInt(), true))
                        }
                    }

                    "line-height" -> {
                        val h = value.replace("px", "").trim().toFloatOrNull()
                        if (h != null) {
                            // LineHeightSpan.Standard exists only from API 29, so on older devices
                            // line-height is ignored.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                spanList.add(
                                    LineHeightSpan.Standard(
                                        DimenUtils.dpToPx(Utils.getApp(), h.roundToInt())
                                    )
                                )
                            }
                        }
                    }

                    "text-decoration" -> {
                        // A value listing several decorations, such as "underline line-through",
                        // matches neither branch.
                        when {
                            value == "underline" -> {
                                spanList.add(UnderlineSpan())
                            }

                            value == "line-through" -> {
                                spanList.add(StrikethroughSpan())
                            }
                        }
                    }

                    "text-align" -> {
                        when (value) {
                            "start", "left" -> Layout.Alignment.ALIGN_NORMAL
                            "center" -> Layout.Alignment.ALIGN_CENTER
                            "end", "right" -> Layout.Alignment.ALIGN_OPPOSITE
                            else -> null
                        }?.let {
                            spanList.add(AlignmentSpan.Standard(it))
                        }
                    }

                    "font-weight" -> {

                        // "bold" becomes 600 and gives BOLD, "300" gives NORMAL, and values like
                        // "bolder" yield null and add no span.
                        when {
                            value == "normal" -> 400
                            value == "bold" -> 600
                            else -> value.toIntOrNull()
                        }?.let { w ->
                            spanList.add(StyleSpan(if (w < 500) Typeface.NORMAL else Typeface.BOLD))
                        }
                    }

                    "margin-right" -> {

                    }

                    "margin-top" -> {
                        val topMargin = value.replace("px", "").trim().toFloatOrNull()
                        if (topMargin != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The margin is built as one "\n" whose line height equals the margin,
                            // so it shows as a vertical gap. For example, "10px" gives a newline
                            // with a height of dpToPx(10).
                            this.topMargin.append("\n")
                            val span = LineHeightSpan.Standard(
                                DimenUtils.dpToPx(Utils.getApp(), topMargin.roundToInt())
                            )

                            // The spans are set on this builder and travel with it when render
                            // appends it.
                            this.topMargin.setSpan(span, 0, this.topMargin.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }


                    }

                    "margin-bottom" -> {
                        val bottomMargin = value.replace("px", "").trim().toFloatOrNull()
                        if (bottomMargin != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            this.bottomMargin.append("\n")
                            val span = LineHeightSpan.Standard(
                                DimenUtils.dpToPx(Utils.getApp(), bottomMargin.roundToInt())
                            )

                            this.bottomMargin.setSpan(span, 0, this.bottomMargin.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                    }

                    "margin-left" -> {
                        val s = value.replace("px", "").trim().toFloatOrNull()
                        if (s != null) {
                            val margin = DimenUtils.dpToPx(Utils.getApp(), s.roundToInt())
                            // The same indent is used for the first line and the rest, so the
                            // whole block shifts.
                            spanList.add(LeadingMarginSpan.Standard(margin, margin))
                        }
                    }
                }
            }
        }

        /**
         * 当前节点的标签效果
         */
        private fun applyTagSpan(newlineCount: Int) {
            // newlineCount is the number of newlines already ending the output, so block tags
            // avoid stacking blank lines. Each call appends to leadingBreaks and spanList again,
            // so running render twice on a node doubles them.
            when (tagName) {
                "br" -> {
                    leadingBreaks.append("\n")
                }

                "p" -> {
                    // For "p", a count of 0 adds "\n", a count of 1 adds "\n\n", and a count of 2
                    // or more adds nothing, so the gap before it ends up as one blank line.
                    if (newlineCount < 2) {
                        if (newlineCount == 1) {
                            leadingBreaks.append("\n")
                        }

                        leadingBreaks.append("\n")
                    }

                    // The trailing pair means that a following p counts 2 newlines and adds no
                    // leading break.
                    trailingBreaks.append("\n\n")
                }

                "h1", "h2", "h3", "h4", "h5", "h6" -> {
                    // "h6" falls to else and keeps its normal size, but it still gets the leading
                    // break.
                    val factor: Float = when (tagName) {
                        "h1" -> 1.5f
                        "h2" -> 1.4f
                        "h3" -> 1.3f
                        "h4" -> 1.2f
                        "h5" -> 1.1f
                        else -> 1.0f
                    }

                    if (newlineCount == 0) {
                        leadingBreaks.append("\n")
                    }
                    spanList.add(RelativeSizeSpan(factor))
                }

                "li" -> {
                    // 规定列表项目的标记
                    if (newlineCount == 0) {
                        leadingBreaks.append("\n")
                    }
                    spanList.add(BulletSpan())
                }

                "ul",
                "div" -> {
                    // 文档中的分区或节
                    if (newlineCount == 0) {
                        leadingBreaks.append("\n")
                    }
                }

                "blockquote" -> {
                    // 定义长的引用
                    spanList.add(QuoteSpan())
                }

                "dfn",
                "cite",
                "em",
                "i" -> {
                    // 表示斜体
                    spanList.add(StyleSpan(Typeface.ITALIC))
                }

                "tt" -> {
                    // 等宽字体
                    spanList.add(TypefaceSpan("monospace"))
                }

                "sup" -> {
                    // 上标
                    spanList.add(SuperscriptSpan())
                }

                "sub" -> {
                    // 下标
                    spanList.add(SubscriptSpan())
                }

                "big" -> {
                    // 元素比周围的文本大
                    spanList.add(RelativeSizeSpan(1.25f))
                }

                "small" -> {
                    // 元素比周围的文本小
                    spanList.add(RelativeSizeSpan(0.8f))
                }

                "strong",
                "b" -> {
                    // 表示粗体
                    spanList.add(StyleSpan(Typeface.BOLD))
                }

                "s",
                "del",
                "strike" -> {
                    // 表示删除线
                    spanList.add(StrikethroughSpan())
                }

                "u" -> {
                    // 表示下划线
                    spanList.add(UnderlineSpan())
                }

                "a" -> {
                    // 超链接
                    spanList.add(URLSpan(attributes?.getValue("", "href")))
                }
            }
        }

        /**
         * 最后一步，应用span
         */
        fun applySpans(nodeText: SpannableStringBuilder) {
            spanList.forEach {
                // EXCLUSIVE_EXCLUSIVE keeps these spans from growing when text is later inserted
                // at either edge of the range.
                nodeText.setSpan(it, startOffset, startOffset + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Children set their spans after the parent, over sub-ranges of the parent's range.
            childNodeList.forEach {
                it.applySpans(nodeText)
            }
        }

        // 统计末尾的换行数，超过2个即停止
        private fun countTrailingNewlines(builder: SpannableStringBuilder): Int {
            var index = builder.length - 1
            var newlineCount = 0

            // The scan starts at the last character and moves backwards; an empty builder gives 0.
            while (index > -1 && builder[index] == '\n') {
                // Counting stops at the third '\n', so the result is 0 to 3. A '\r' ends the run.
                if ((++newlineCount) > 2) {
                    break
                }
                index--
            }
            return newlineCount
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TagNode) return false

            // Only the constructor fields are compared; render state such as offsets and break
            // builders is ignored.
            if (tagName != other.tagName) return false
            if (text != other.text) return false
            if (attributes != other.attributes) return false
            if (cssStyleList != other.cssStyleList) return false
            if (parentNode != other.parentNode) return false
            if (spanList != other.spanList) return false
            if (childNodeList != other.childNodeList) return false
            if (childParamList != other.childParamList) return false
            if (afterSpanList != other.afterSpanList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = tagName.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + (attributes?.hashCode() ?: 0)
            result = 31 * result + cssStyleList.hashCode()
            // Only the parent's tag name is hashed, so hashing does not walk up the tree. Nodes
            // with equal parents still hash alike, because equal parents have equal tag names.
            result = 31 * result + (parentNode?.tagName?.hashCode() ?: 0)
            result = 31 * result + spanList.hashCode()
            result = 31 * result + childNodeList.hashCode()
            result = 31 * result + childParamList.hashCode()
            result = 31 * result + afterSpanList.hashCode()
            return result
        }

        /**
         * 渲染文本，应用标签效果
         */
        fun render(rootNode: SpannableStringBuilder) {
            // The offset is taken before any leading break, so the node's spans also cover its
            // breaks.
            startOffset = rootNode.length

            // The count sees everything already in the builder, including earlier siblings'
            // trailing breaks.
            applyTagSpan(countTrailingNewlines(rootNode))

            // Leading breaks are skipped at the start of the builder, which always holds for a
            // top-level node.
            if (rootNode.isNotEmpty()) {
                rootNode.append(leadingBreaks)
            }

            rootNode.append(topMargin)

            rootNode.append(text)

            // Children render after the node's own text, which is why later text runs are stored
            // as span children.
            childNodeList.forEach {
                it.render(rootNode)
            }

            rootNode.append(bottomMargin)

            rootNode.append(trailingBreaks)

            // Measured after the children and trailing breaks, so the range spans the whole
            // subtree.
            spanLength = rootNode.length - startOffset
        }

        override fun toString(): String {
            // The parent is printed by tag name only; printing the parent would print its children
            // again, including this node, without end.
            return "TagNode(tagName=$tagName, text=$text, attributes=$attributes, cssStyleList=$cssStyleList, parentNode=${parentNode?.tagName}, spanList=$spanList, childNodeList=$childNodeList, childParamList=$childParamList, afterSpanList=$afterSpanList)"
        }

    }


    companion object {
        /**
         * The map is built on the first color lookup, and its names are checked before
         * Color.parseColor.
         */
        private val colorMapLazy: Lazy<Map<String, Int>> = lazy {
            mutableMapOf<String, Int>().apply {
                put("darkgray", 0xFFA9A9A9.toInt())
                put("gray", 0xFF808080.toInt())
                put("lightgray", 0xFFD3D3D3.toInt())
                put("darkgrey", 0xFFA9A9A9.toInt())
                put("grey", 0xFF808080.toInt())
                put("lightgrey", 0xFFD3D3D3.toInt())
                put("green", 0xFF008000.toInt())

            }
        }
        private val colorMap: Map<String, Int> by colorMapLazy

        private fun parseColor(color: String): Int? {
            val c = color.lowercase()
            // The lookup uses the lowercased name, but the fallback passes the original string to
            // Color.parseColor.
            return colorMap[c] ?: try {
                Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                // A color that cannot be parsed yields null, so its span is silently skipped.
                null
            }
        }
    }

}
