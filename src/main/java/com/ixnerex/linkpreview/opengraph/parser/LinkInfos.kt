/*
 * Site subtypes of OpenGraphLinkInfo that add no fields, so the class alone tells which site a
 * preview came from.
 */
package com.ixnerex.linkpreview.opengraph.parser

/** A page of no site with a parser of its own. */
class BasicOpenGraphLinkInfo : OpenGraphLinkInfo()

class FbLinkInfo : OpenGraphLinkInfo()

class GoogleMapsLinkInfo : OpenGraphLinkInfo()

class GooglePlayLinkInfo : OpenGraphLinkInfo()

class NetflixLinkInfo : OpenGraphLinkInfo()

class PinterestLinkInfo : OpenGraphLinkInfo()
