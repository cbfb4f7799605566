<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/course">
    <html><head><title>Question scores</title></head><body>
      <h2>Question scores of <xsl:value-of select="quiz/quizname"/></h2>
      <table border="1">
        <tr><th>Question</th><th>Score</th><th>Points</th></tr>
        <xsl:for-each select="quiz/question">
          <tr><td><xsl:value-of select="qtext"/></td><td><xsl:value-of select="score"/></td><td><xsl:value-of select="points"/></td></tr>
        </xsl:for-each>
        <tr><th>Grade</th><th><xsl:value-of select="quiz/grade"/></th><th><xsl:value-of select="sum(quiz/question/points)"/></th></tr>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
