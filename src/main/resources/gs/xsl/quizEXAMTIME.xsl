<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/course">
    <html><head><title>Exam</title></head><body>
      <h2>Exam <xsl:value-of select="quiz/quizname"/></h2>
      <form method="POST" action="/xTakeExam">
        <input type="hidden" name="comm" value="PROCESSEXAM"/>
        <input type="hidden" name="unum" value="{user/unum}"/>
        <input type="hidden" name="course" value="{coursename}"/>
        <input type="hidden" name="quizname" value="{quiz/quizname}"/>
        <ol>
          <xsl:for-each select="quiz/question">
            <li><xsl:value-of select="qtext"/> (<xsl:value-of select="points"/> points)<br/>
              <xsl:choose>
                <xsl:when test="type='mc'">
                  <xsl:for-each select="answers/answer">
                    <input type="checkbox" name="ans{../../qid}" value="{text}"/><xsl:value-of select="text"/><br/>
                  </xsl:for-each>
                </xsl:when>
                <xsl:otherwise><input type="text" name="ans{qid}"/></xsl:otherwise>
              </xsl:choose>
            </li>
          </xsl:for-each>
        </ol>
        <input type="submit" value="Submit the exam"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
