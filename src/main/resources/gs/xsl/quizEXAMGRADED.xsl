<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/course">
    <html><head><title>Graded exam</title></head><body>
      <h2>Graded exam <xsl:value-of select="quiz/quizname"/></h2>
      <xsl:if test="student/accesscode"><p>Access code: <xsl:value-of select="student/accesscode"/></p></xsl:if>
      <p>Grade: <b><xsl:value-of select="quiz/grade"/></b> of <xsl:value-of select="sum(quiz/question/points)"/></p>
      <ol>
        <xsl:for-each select="quiz/question">
          <li><xsl:value-of select="qtext"/>: <b><xsl:value-of select="score"/></b> of <xsl:value-of select="points"/> points
            <ul>
              <xsl:for-each select="response"><li>Your answer: <xsl:value-of select="."/></li></xsl:for-each>
              <xsl:for-each select="answers/answer[@chosen='YES' and ../../type='mc']"><li>Your answer: <xsl:value-of select="text"/></li></xsl:for-each>
              <xsl:for-each select="answers/answer[correct='YES']"><li>Correct: <xsl:value-of select="text"/></li></xsl:for-each>
            </ul></li>
        </xsl:for-each>
      </ol>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
