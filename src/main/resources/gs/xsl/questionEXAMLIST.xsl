<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:variable name="link" select="concat('/xTakeExam?unum=', /course/user/unum, '&amp;course=', /course/coursename, '&amp;quizname=', /course/quiz/quizname, '&amp;comm=')"/>
  <xsl:template match="/course">
    <html><head><title>Questions</title></head><body>
      <h2>Questions of <xsl:value-of select="quiz/quizname"/></h2>
      <ol>
        <xsl:for-each select="quiz/question">
          <li><xsl:value-of select="qtext"/> (<xsl:value-of select="points"/> points)
            <ul><xsl:for-each select="answers/answer[../../type='mc']"><li><xsl:value-of select="text"/></li></xsl:for-each></ul></li>
        </xsl:for-each>
      </ol>
      <xsl:if test="function='listQuestions'"><p><a href="{$link}TAKEQUIZ">Take the exam</a></p></xsl:if>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
