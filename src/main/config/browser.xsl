<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h1>Browser view</h1><xsl:apply-templates select="*"/></body></html>
  </xsl:template>
  <xsl:template match="*">
    <div><b><xsl:value-of select="name()"/></b>: <xsl:value-of select="text()"/><xsl:apply-templates select="*"/></div>
  </xsl:template>
</xsl:stylesheet>
