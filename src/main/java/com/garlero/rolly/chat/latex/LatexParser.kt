package com.garlero.rolly.chat.latex

class LatexParser {

    fun parse(input: String): List<LatexNode> {
        val nodes = mutableListOf<LatexNode>()
        var i = 0
        var start = 0

        while (i < input.length) {
            when {
                input.startsWith("\\(", i) -> {
                    if (start < i) nodes.add(LatexNode.TextNode(input.substring(start, i)))
                    val end = input.indexOf("\\)", i)
                    if (end == -1) {
                        // Unclosed delimiter: the rest is added as text after the loop
                        start = i
                        break
                    }
                    nodes.add(LatexNode.InlineMathNode(input.substring(i, end + 2)))
                    start = end + 2
                    i = start
                    continue
                }

                input.startsWith("\$\$", i) || input.startsWith("\\[", i) -> {
                    if (start < i) nodes.add(LatexNode.TextNode(input.substring(start, i)))
                    val openToken = if (input.startsWith("\$\$", i)) "\$\$" else "\\["
                    val closeToken = if (openToken == "\$\$") "\$\$" else "\\]"
                    val end = input.indexOf(closeToken, i + openToken.length)
                    if (end == -1) {
                        // Unclosed delimiter: the rest is added as text after the loop
                        start = i
                        break
                    }
                    nodes.add(LatexNode.NewlineMathNode(input.substring(i, end + closeToken.length)))
                    start = end + closeToken.length
                    i = start
                    continue
                }
            }

            i++
        }

        if (start < input.length) {
            nodes.add(LatexNode.TextNode(input.substring(start)))
        }

        return nodes
    }
}

val testText = """**Question: Determine the number of inversions in the permutation and indicate the common patterns for which the number of permutations is even.**

Based on the image, we are given several sequences of a specified form where \( n \) is presumably an integer that defines the range of numbers in sequences. We need to determine which sequences have an even number of inversions. Let's consider the sequence provided in part **(c)**: 

\[ 1, 2, \ldots, n, 3n, 3n-2, 3n-4, \ldots, n+2, n+4, \ldots, 3n-1, 1, 3n, 6, 9, \ldots, 3n \]

Now, substitute with \( n = 3 \) as one of the smallest integers for simplicity in illustration:

\[ 1, 2, 3, 9, 7, 5, 4, 6, 8, 3, 9, 6 \]

Let's check for inversions in this example (inversions are pairs where the earlier number is greater than the number that follows), checking the form \( (i, j) \) where \( i < j \):
- Observing inversions strictly: \( (9,7), (9,5), (9,4), (9,6), (9,8), (7,5), (7,4), (7,6) \), and so on.

The task of manual counting can be error-prone and tedious, especially for larger values of \( n \) and without specific programming tools or more detailed mathematical tools at disposal here. Generally, direct formula or holistic analytical method is preferable for practical calculation especially to determine evenness. The even nature typically would converge from understanding if each transposition (switch of two adjacent elements not in order) moves the count of inversions by one, thus, starting from an even permutation (like sorted), an odd number of transpositions results in an odd permutation.

To determine the even or odd nature:
- One way is to calculate the sum of all inversions and check whether this sum is even or odd.
- Without specific calculations here due to complexity and length limitations in this response, you could implement a script or use detailed combinatorial analysis methods for each sequence for exact counts.

I have demonstrated the approach for sequence **(c)** using an example sum. Normally, validate with actual manual or algorithmic computation using appropriate mathematical tools or programming for accurate results."""
