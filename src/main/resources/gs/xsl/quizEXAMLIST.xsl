<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/course">
    <html><head><title>Quizzes</title></head><body>
      <h2>Quizzes of <xsl:value-of select="coursename"/></h2>
      <table border="1">
        <tr><th>Quiz</th><th>Opens</th><th>Closes</th><th>Points</th><th></th></tr>
        <xsl:for-each select="quiz">
          <xsl:variable name="q" select="concat('/xTakeExam?unum=', /course/user/unum, '&amp;course=', /course/coursename, '&amp;quizname=', quizname, '&amp;comm=')"/>
          <tr><td><xsl:value-of select="quizname"/></td>
            <td><xsl:value-of select="concat(startyear, '-', startmonth, '-', startday, ' ', starthour, ':', startmin)"/></td>
            <td><xsl:value-of select="concat(endyear, '-', endmonth, '-', endday, ' ', endhour, ':', endmin)"/></td>
            <td><xsl:value-of select="points"/></td>
            <td><a href="{$q}TAKEQUIZ">Take the exam</a> | <a href="{$q}LISTQUESTIONS">Questions</a> |
              <a href="{$q}GRADEEXAM">Graded exam</a> | <a href="{$q}LISTGRADEDQUESTIONS">Question scores</a></td></tr>
        </xsl:for-each>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
