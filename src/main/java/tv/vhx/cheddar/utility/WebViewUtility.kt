/*
 * Builds a full HTML page for a WebView from body html, falling back to the description in a
 * paragraph. getFullHtml runs three string steps in order: it prepends a stylesheet link, rewrites
 * embed and iframe tags into container elements, then wraps everything in a document. That
 * document's head carries a canonical link, an analytics loader, a widget script and a video-pause
 * hook. The rewrite runs before wrapping, so only the content is scanned and not the template.
 */
package tv.vhx.cheddar.utility

class WebViewUtility {

    companion object {

        /**
         * The href is relative, so it resolves against whatever base URL the page is loaded with.
         */
        private const val cssTemplateName = "style.css"

        fun getFullHtml(html: String?, description: String?, fullUrl: String?): String {
            // Any non-null html wins. The description is used only when html is null.
            var fullHtml = html?.let { getStyleCSS(it) } ?: getStyleCSS("<p>$description</p>")

            fullHtml = addIframeContainerClass(fullHtml)
            fullHtml = addScripts(fullHtml, fullUrl)

            return fullHtml
        }

        private fun getStyleCSS(html: String) : String {

            // Add link to CSS template to the top of the given html.
            return "<link rel=\"stylesheet\" type=\"text/css\" href=$cssTemplateName />$html"
        }

        private fun addScripts(html: String, fullUrl: String?): String {
            // The canonical link carries fullUrl, which the analytics config reads because
            // useCanonical is set. The blur listener catches a tap into the embedded video: focus
            // moving into the iframe blurs the window. If the element with id video-iframe is then
            // active, app.pauseVod() is called, which needs a JavaScript interface named app on
            // the WebView. The listener removes itself, so it fires at most once per load.
            return "\n" +
                    "<html>\n" +
                    "    <meta name='viewport' content='initial-scale=1.0' />\n" +
                    "    <head>\n" +
                    "        <link rel='canonical' href='$fullUrl' />\n" +
                    "        <script type='text/javascript'>\n" +
                    "            (function() {\n" +
                    "                var _sf_async_config = window._sf_async_config = (window._sf_async_config || {});\n" +
                    "                _sf_async_config.uid = 00000;\n" +
                    "                _sf_async_config.domain = 'acme.example';\n" +
                    "                _sf_async_config.useCanonical = true;\n" +
                    "                _sf_async_config.useCanonicalDomain = true;\n" +
                    "                _sf_async_config.sections = '';\n" +
                    "                _sf_async_config.authors = '';\n" +
                    "                _sf_async_config.mobileApp = true;\n" +
                    "                function loadChartbeat() {\n" +
                    "                    var e = document.createElement('script');\n" +
                    "                    var n = document.getElementsByTagName('script')[0];\n" +
                    "                    e.type = 'text/javascript';\n" +
                    "                    e.async = true;\n" +
                    "                    e.src = 'https://static.chartbeat.com/js/chartbeat.js';\n" +
                    "                    n.parentNode.insertBefore(e, n);\n" +
                    "                }\n" +
                    "                loadChartbeat();\n" +
                    "             })();\n" +
                    "        </script>\n" +
                    "        <script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>\n" +
                    "        <script>\n" +
                    "            var listener = function() {\n" +
                    "                if (document.activeElement === document.getElementById('video-iframe')) {\n" +
                    "                    app.pauseVod();\n" +
                    "                }\n" +
                    "                window.removeEventListener('blur', listener);\n" +
                    "            };\n" +
                    "            window.addEventListener('blur', listener);\n" +
                    "        </script>\n" +
                    "    </head>\n" +
                    "    <body>\n        " +
                            "$html\n" +
                    "        <div id=\"docEnd\"></div>\n" +
                    "    </body>\n" +
                    "</html>\n"
        }

        /**
         * Replaces embed or iframe html tags with a custom tag and class name
         * so embeds and videos can be rendered responsively.
         */
        private fun addIframeContainerClass(html: String) : String {
            // Matching is literal and case-sensitive. Every opening embed gets a wrapping div and
            // every closing embed tag closes it. Only iframes directly after a bare opening div
            // are marked, and the id added there is the one the blur listener checks.
            var classifiedEmbedHtml = html.replace("<embed ", "<div class='embed-container'><embed ")
            classifiedEmbedHtml = classifiedEmbedHtml.replace("</embed>", "</embed></div>")
            classifiedEmbedHtml = classifiedEmbedHtml.replace("<div><iframe ", "<div class='video-container'><iframe id='video-iframe'")
            return classifiedEmbedHtml
        }
    }
}
