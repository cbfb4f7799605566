<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/course">
    <html><head><title>Course</title></head><body>
      <h2>Course <xsl:value-of select="coursename"/></h2>
      <p><a href="/xTakeExam?comm=LIST&amp;unum={user/unum}&amp;course={coursename}">Quizzes</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
