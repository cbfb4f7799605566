<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/course">
    <html><head><title>Exam</title></head><body>
      <xsl:choose>
        <xsl:when test="function='notpublished'">
          <h2>Your answers to <xsl:value-of select="quiz/quizname"/> have been received. The results are not published yet.</h2>
        </xsl:when>
        <xsl:otherwise><h2>The exam is not available.</h2></xsl:otherwise>
      </xsl:choose>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
