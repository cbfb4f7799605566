<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h1>Plain view</h1><pre><xsl:value-of select="."/></pre></body></html>
  </xsl:template>
</xsl:stylesheet>
